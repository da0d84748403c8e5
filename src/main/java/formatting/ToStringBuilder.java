/*
 * The head is a sentinel: toString prints the value of each holder linked after it, in chain
 * order, and never the head's own value.
 */
package formatting;

import holders.ToStringHolder;
import java.util.Objects;

/** Builds "ClassName{v1, v2}" from the holders linked after the head. */
public class ToStringBuilder {
    private final String className;
    private final ToStringHolder head = new ToStringHolder(25, false);
    public ToStringHolder tail = head;

    public ToStringBuilder(String className) {
        this.className = Objects.requireNonNull(className);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(className).append('{');
        // Empty at first so no separator leads; with no holders the output is just ClassName{}.
        String sep = "";
        for (ToStringHolder h = head.next; h != null; h = h.next) {
            sb.append(sep).append(h.value);
            sep = ", ";
        }
        return sb.append('}').toString();
    }
}
