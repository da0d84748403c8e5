/*
 * Immutable Wi-Fi network from a barcode: encryption type code, SSID and password.
 */
package barcode;

public class BarcodeWifi {
    public final int encryptionType;
    public final String ssid;
    public final String password;

    public BarcodeWifi(int encryptionType, String ssid, String password) {
        this.encryptionType = encryptionType;
        this.ssid = ssid;
        this.password = password;
    }
}
