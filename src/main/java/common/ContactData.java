/*
 * Mutable contact: a name, arrays of phones, emails, URLs and addresses, an organization and a
 * title.
 */
package common;

public class ContactData {
    public PersonNameData name;
    public PhoneData[] phones;
    public EmailData[] emails;
    public String[] urls;
    public AddressData[] addresses;
    public String organization, title;
}
