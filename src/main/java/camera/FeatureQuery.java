/*
 * Mutable pair of required features and use cases, both raw collections.
 */
package camera;

import java.util.List;
import java.util.Set;

public class FeatureQuery {
    public Set requiredFeatures;
    public List useCases;

    public FeatureQuery(Set requiredFeatures, List useCases) {
        this.requiredFeatures = requiredFeatures;
        this.useCases = useCases;
    }
}
