/*
 * Immutable barcode phone number with its type code.
 */
package barcode;

public class BarcodePhone {
    public final String number;
    public final int type;

    public BarcodePhone(String number, int type) {
        this.number = number;
        this.type = type;
    }
}
