/*
 * Represents ad and analytics storage consent with its source number, and round-trips it through a
 * "G1" string with one state char per type.
 */
package analytics;

import java.util.EnumMap;

/** Storage consent and the source that set it; a smaller source takes precedence. */
public class ConsentSource {
    public final int source;
    public final EnumMap<ConsentType, ConsentState> states;

    public ConsentSource(EnumMap<ConsentType, ConsentState> states, int source) {
        // Copies the map, so later changes to the caller's map don't reach this object.
        this.states = new EnumMap<>(states);
        this.source = source;
    }

    public ConsentSource(int source) {
        this(new EnumMap<>(ConsentType.class), source);
        states.put(ConsentType.AD_STORAGE, ConsentState.UNINITIALIZED);
        states.put(ConsentType.ANALYTICS_STORAGE, ConsentState.UNINITIALIZED);
    }

    public static boolean hasPrecedence(int proposed, int stored) {
        // Equal sources also win: with a stored source of 100, proposals from 30 and 100 apply and
        // one from 120 doesn't.
        return proposed <= stored;
    }

    // UNINITIALIZED counts as granted.
    public boolean isGranted(ConsentType type) {
        return states.get(type) != ConsentState.DENIED;
    }

    /** Reads "G1" followed by the AD_STORAGE and ANALYTICS_STORAGE codes. */
    public static ConsentSource parse(String s, int source) {
        EnumMap<ConsentType, ConsentState> states = new EnumMap<>(ConsentType.class);
        states.put(ConsentType.AD_STORAGE, ConsentState.at(s, 2));
        // For "G110", index 2 gives GRANTED ad storage and index 3 gives DENIED analytics storage;
        // a bare "G1" leaves both UNINITIALIZED.
        states.put(ConsentType.ANALYTICS_STORAGE, ConsentState.at(s, 3));
        return new ConsentSource(states, source);
    }

    public String serialize() {
        // Needs both storage types in the map; parse and the source-only constructor always put
        // them there.
        return "G1" + states.get(ConsentType.AD_STORAGE).code + states.get(ConsentType.ANALYTICS_STORAGE).code;
    }
}
