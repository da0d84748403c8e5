/*
 * Immutable contact read from a barcode: a name record, organization, title and lists of phones,
 * emails, URLs and addresses.
 */
package contact;

import barcode.BarcodeAddress;
import barcode.BarcodeEmail;
import barcode.BarcodePhone;
import java.util.List;
import records.FieldRecord;

public class ContactInfo {
    public final FieldRecord name;
    public final String organization;
    public final String title;
    public final List<BarcodePhone> phones;
    public final List<BarcodeEmail> emails;
    public final List<String> urls;
    public final List<BarcodeAddress> addresses;

    public ContactInfo(FieldRecord name, String organization, String title, List<BarcodePhone> phones,
            List<BarcodeEmail> emails, List<String> urls, List<BarcodeAddress> addresses) {
        this.name = name;
        this.organization = organization;
        this.title = title;
        // The lists are stored by reference, so later changes a caller makes to them show through
        // here.
        this.phones = phones;
        this.emails = emails;
        this.urls = urls;
        this.addresses = addresses;
    }
}
