/*
 * Mutable latitude and longitude pair as doubles.
 */
package common;

public class GeoPointData {
    public double latitude, longitude;
}
