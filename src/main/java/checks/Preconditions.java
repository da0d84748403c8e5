/*
 * Static argument checks that return their input on success, so a call can wrap an assignment.
 */
package checks;

public final class Preconditions {
    private Preconditions() {
    }

    public static String checkNotEmpty(String s) {
        // Null and "" both fail; a blank string such as " " passes.
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return s;
    }

    public static <T> T checkNotNull(T t) {
        if (t == null) {
            throw new NullPointerException("null reference");
        }
        return t;
    }
}
