/*
 * Immutable barcode email: a type code with address, subject and body, each kept as given.
 */
package barcode;

public class BarcodeEmail {
    public final int type;
    public final String address;
    public final String subject;
    public final String body;

    public BarcodeEmail(int type, String address, String subject, String body) {
        this.type = type;
        this.address = address;
        this.subject = subject;
        this.body = body;
    }
}
