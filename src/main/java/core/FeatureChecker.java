/*
 * Decides whether a feature set supports a given feature query.
 */
package core;

import camera.FeatureQuery;

import features.FeatureSet;

public interface FeatureChecker {
    boolean isSupported(FeatureSet set, FeatureQuery query);
}
