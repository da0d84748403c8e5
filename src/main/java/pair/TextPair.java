/*
 * Holds two strings and a flag, fixed at construction; BarcodeSource returns it for SMS and URL
 * bookmarks.
 */
package pair;

public class TextPair {
    public final String first;
    public final String second;
    public final boolean flag;

    public TextPair(String first, String second, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }
}
