/*
 * Mutable barcode result: format, value type, raw and display values, bytes and corner points,
 * plus one field per structured value kind.
 */
package common;

import android.graphics.Point;

public class BarcodeData {
    public int format, valueType;
    public String rawValue, displayValue;
    public byte[] rawBytes;
    public Point[] cornerPoints;
    public EmailData email;
    public PhoneData phone;
    public SmsData sms;
    public WifiData wifi;
    public UrlBookmarkData urlBookmark;
    public GeoPointData geoPoint;
    public CalendarEventData calendarEvent;
    public ContactData contactInfo;
    public DriverLicenseData driverLicense;
}
