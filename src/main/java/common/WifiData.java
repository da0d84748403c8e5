/*
 * Mutable Wi-Fi network: SSID, password and encryption type code.
 */
package common;

public class WifiData {
    public String ssid, password;
    public int encryptionType;
}
