/*
 * Immutable barcode address: a type code and its address lines.
 */
package barcode;

public class BarcodeAddress {
    public final int type;
    public final String[] addressLines;

    public BarcodeAddress(int type, String[] addressLines) {
        this.type = type;
        this.addressLines = addressLines;
    }
}
