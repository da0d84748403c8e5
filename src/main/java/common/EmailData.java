/*
 * Mutable email with type code, address, subject and body.
 */
package common;

public class EmailData {
    public int type;
    public String address, subject, body;
}
