/*
 * Mutable phone number with its type code.
 */
package common;

public class PhoneData {
    public String number;
    public int type;
}
