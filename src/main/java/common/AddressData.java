/*
 * Mutable address with a type code and its lines.
 */
package common;

public class AddressData {
    public int type;
    public String[] addressLines;
}
