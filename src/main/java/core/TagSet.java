/*
 * Tag set type with one shared empty instance, EMPTY.
 */
package core;

public class TagSet {
    public static final TagSet EMPTY = new TagSet();
}
