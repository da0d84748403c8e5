/*
 * A single shared instance, since the constructor is private.
 */
package resolve;

public class Unresolved implements ResolveResult {
    public static final Unresolved INSTANCE = new Unresolved();

    private Unresolved() {
    }
}
