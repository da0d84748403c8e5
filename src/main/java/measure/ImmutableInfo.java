/*
 * Holds a base object, a tag set and a timestamp, all fixed at construction.
 */
package measure;

import core.TagSet;

public class ImmutableInfo {
    public final Object base;
    public final TagSet tags;
    public final long timestamp;

    public ImmutableInfo(Object base, TagSet tags, long timestamp) {
        this.base = base;
        this.tags = tags;
        this.timestamp = timestamp;
    }
}
