package analytics;

public enum ConsentState {
    /**
     * Codes must stay distinct and match those already stored, or saved consent reads back
     * differently.
     */
    UNINITIALIZED('-'), POLICY('+'), DENIED('0'), GRANTED('1');

    /** The state's character in the stored consent strings. */
    public final char code;

    ConsentState(char code) {
        this.code = code;
    }

    /** The state whose code is at index i of s; a missing or unknown char is UNINITIALIZED. */
    public static ConsentState at(String s, int i) {
        // A null string or an index out of range reads as UNINITIALIZED rather than throwing.
        if (s != null && i >= 0 && i < s.length()) {
            for (ConsentState state : values()) {
                if (state.code == s.charAt(i)) {
                    return state;
                }
            }
        }
        return UNINITIALIZED;
    }
}
