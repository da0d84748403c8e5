/*
 * Wraps an immutable info record and exposes only its timestamp.
 */
package image;

import measure.ImmutableInfo;

public class ImageInfoHolder {
    private final ImmutableInfo info;

    public ImageInfoHolder(ImmutableInfo info) {
        this.info = info;
    }

    public long getTimestamp() {
        return info.timestamp;
    }
}
