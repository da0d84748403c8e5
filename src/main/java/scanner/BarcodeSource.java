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
    BarcodePhone getPlatformInfo();
    BarcodeWifi getRecordingInfo();
    ContactInfo getDocument();
    TextPair getPreviewInfo();
    int getFlashMode();
    BarcodeEmail getContactInfo();
    String getAppId();
    String getRawValue();
    byte[] getData();
    Point[] getCornerPoints();
    FieldRecord getContactDetails();
    Rect getBoundingBox();
    BarcodeDriverLicense getDeviceInfo();
    TextPair getEventInfo();
    BarcodeGeoPoint getSmsInfo();
    int getValueType();
}
