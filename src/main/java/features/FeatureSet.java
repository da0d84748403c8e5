/*
 * Holds a raw set of features passed in at construction.
 */
package features;

import java.util.Set;

public class FeatureSet {
    public final Set features;

    public FeatureSet(Set features) {
        this.features = features;
    }
}
