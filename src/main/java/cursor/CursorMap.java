/*
 * A hash map from string keys to integers, built with a chosen initial capacity.
 */
package cursor;

import java.util.HashMap;

public class CursorMap extends HashMap<String, Integer> {
    public CursorMap(int initialCapacity) {
        super(initialCapacity);
    }
}
