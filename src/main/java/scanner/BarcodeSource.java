/*
 * Read-only accessors for one scanned barcode: its text and bytes, format and value type, its
 * position as a box and corner points, and one typed payload per kind of content.
 */
package scanner;

import android.graphics.Point;
import android.graphics.Rect;
import barcode.BarcodeDriverLicense;
import barcode.BarcodeEmail;
import barcode.BarcodeGeoPoint;
import barcode.BarcodePhone;
import barcode.BarcodeWifi;
import contact.ContactInfo;
import pair.TextPair;
import records.FieldRecord;

public interface BarcodeSource {
    BarcodePhone getPhone();
    BarcodeWifi getWifi();
    ContactInfo getContactInfo();
    /**
     * SMS and URL bookmark both come back as TextPair.
     */
    TextPair getSms();
    int getValueType();
    BarcodeEmail getEmail();
    String getRawValue();
    String getDisplayValue();
    byte[] getData();
    Point[] getCornerPoints();
    FieldRecord getCalendarEvent();
    Rect getBoundingBox();
    BarcodeDriverLicense getDriverLicense();
    TextPair getUrlBookmark();
    BarcodeGeoPoint getGeoPoint();
    int getFormat();
}
