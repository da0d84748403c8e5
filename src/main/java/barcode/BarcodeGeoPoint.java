/*
 * Immutable latitude and longitude pair from a barcode.
 */
package barcode;

public class BarcodeGeoPoint {
    public final double lat;
    public final double lng;

    public BarcodeGeoPoint(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
