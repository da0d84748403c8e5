/*
 * Value object for a resolution, a compensation rectangle and a rotation, with equality and
 * hashing over all three fields.
 */
package camera;

import android.graphics.Rect;
import android.util.Size;

import java.util.Objects;

public class ResolutionInfo {
    private final Size resolution;
    private final Rect effectiveInputCompensationRect;
    private final int imageRotationDegrees;

    public ResolutionInfo(Size resolution, Rect effectiveInputCompensationRect, int imageRotationDegrees) {
        this.resolution = resolution;
        this.effectiveInputCompensationRect = effectiveInputCompensationRect;
        this.imageRotationDegrees = imageRotationDegrees;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false; a subclass instance with
        // matching fields counts as equal.
        if (!(o instanceof ResolutionInfo)) {
            return false;
        }
        ResolutionInfo r = (ResolutionInfo) o;
        // Objects.equals lets either the size or the rectangle be null on both sides.
        return Objects.equals(resolution, r.resolution)
                && Objects.equals(effectiveInputCompensationRect, r.effectiveInputCompensationRect)
                && imageRotationDegrees == r.imageRotationDegrees;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects hash alike.
        return Objects.hash(resolution, effectiveInputCompensationRect, imageRotationDegrees);
    }

    @Override
    public String toString() {
        return "ResolutionInfo{resolution=" + resolution
                + ", effectiveInputCompensationRect=" + effectiveInputCompensationRect
                + ", imageRotationDegrees=" + imageRotationDegrees + "}";
    }
}
