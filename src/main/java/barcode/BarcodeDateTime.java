/*
 * Immutable barcode date-time holding its raw string and a variant code.
 */
package barcode;

public class BarcodeDateTime {
    public final String rawValue;
    public final int variant;

    public BarcodeDateTime(String rawValue, int variant) {
        this.rawValue = rawValue;
        this.variant = variant;
    }
}
