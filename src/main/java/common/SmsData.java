/*
 * Mutable SMS message text with its phone number.
 */
package common;

public class SmsData {
    public String message, phoneNumber;
}
