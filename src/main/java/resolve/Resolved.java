/*
 * A resolution outcome that carries a feature set.
 */
package resolve;

import features.FeatureSet;

public class Resolved implements ResolveResult {
    public final FeatureSet featureSet;

    public Resolved(FeatureSet featureSet) {
        this.featureSet = featureSet;
    }
}
