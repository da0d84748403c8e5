package app.bridge;

import static org.junit.Assert.*;

import android.graphics.Point;
import android.graphics.Rect;
import common.*;
import contact.ContactInfo;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import records.FieldRecord;

@RunWith(RobolectricTestRunner.class)
public class BarcodeAdapterTest {
    private final BarcodeData d = new BarcodeData();
    private final WrapperAdapter w = new WrapperAdapter(1, d);

    @Test
    public void convertsEachPayloadAndGivesNullWhenAbsent() {
        assertNull(w.getPlatformInfo());
        assertNull(w.getRecordingInfo());
        assertNull(w.getContactInfo());
        assertNull(w.getPreviewInfo());
        assertNull(w.getEventInfo());
        assertNull(w.getSmsInfo());
        assertNull(w.getDeviceInfo());
        assertNull(w.getContactDetails());
        assertNull(w.getDocument());

        d.phone = new PhoneData();
        d.phone.number = "555";
        assertEquals("555", w.getPlatformInfo().number);
        d.wifi = new WifiData();
        d.wifi.ssid = "net";
        d.wifi.encryptionType = 3;
        assertEquals("net", w.getRecordingInfo().ssid);
        assertEquals(3, w.getRecordingInfo().encryptionType);
        d.email = new EmailData();
        d.email.address = "a@b";
        assertEquals("a@b", w.getContactInfo().address);
        d.sms = new SmsData();
        d.sms.message = "msg";
        d.sms.phoneNumber = "123";
        assertEquals("msg", w.getPreviewInfo().first);
        assertEquals("123", w.getPreviewInfo().second);
        d.urlBookmark = new UrlBookmarkData();
        d.urlBookmark.title = "T";
        d.urlBookmark.url = "http://x";
        assertEquals("T", w.getEventInfo().first);
        assertEquals("http://x", w.getEventInfo().second);
        d.geoPoint = new GeoPointData();
        d.geoPoint.latitude = 1.5;
        d.geoPoint.longitude = -2.5;
        assertEquals(1.5, w.getSmsInfo().lat, 0);
        assertEquals(-2.5, w.getSmsInfo().lng, 0);
        d.driverLicense = new DriverLicenseData();
        d.driverLicense.documentType = "DL";
        d.driverLicense.issuingCountry = "US";
        assertEquals("DL", w.getDeviceInfo().documentType);
        assertEquals("US", w.getDeviceInfo().issuingCountry);

        d.calendarEvent = new CalendarEventData();
        d.calendarEvent.summary = "Meet";
        d.calendarEvent.start = new DateTimeData();
        d.calendarEvent.start.rawValue = "20240101T1000";
        FieldRecord ev = w.getContactDetails();
        assertEquals("Meet", ev.summary);
        assertEquals("20240101T1000", ev.start.rawValue);
        assertNull(ev.end);

        ContactData c = d.contactInfo = new ContactData();
        c.organization = "Org";
        PhoneData p = new PhoneData();
        p.number = "1";
        c.phones = new PhoneData[] {p, null, p};
        AddressData a = new AddressData();
        a.addressLines = new String[] {"Main St"};
        c.addresses = new AddressData[] {a};
        ContactInfo ci = w.getDocument();
        assertNull(ci.name);
        assertEquals(2, ci.phones.size());
        assertEquals("1", ci.phones.get(0).number);
        assertTrue(ci.emails.isEmpty());
        assertTrue(ci.urls.isEmpty());
        assertEquals("Main St", ci.addresses.get(0).addressLines[0]);
        assertEquals("Org", ci.organization);
        c.name = new PersonNameData();
        c.name.lastName = "Doe";
        c.urls = new String[] {"u"};
        ci = w.getDocument();
        assertEquals("Doe", ci.name.lastName);
        assertEquals(List.of("u"), ci.urls);
    }

    @Test
    public void returnsRawValues() {
        d.rawValue = "raw";
        d.displayValue = "shown";
        d.rawBytes = new byte[] {7};
        d.valueType = 4;
        d.format = 256;
        d.cornerPoints = new Point[] {new Point(1, 2)};
        assertEquals("raw", w.getAppId());
        assertEquals("shown", w.getRawValue());
        assertSame(d.rawBytes, w.getData());
        assertEquals(4, w.getFlashMode());
        assertEquals(256, w.getValueType());
        assertSame(d.cornerPoints, w.getCornerPoints());
    }

    @Test
    public void boundingBoxSpansCorners() {
        assertNull(w.getBoundingBox());
        d.cornerPoints = new Point[] {new Point(3, 8), new Point(10, 2), new Point(5, 5)};
        assertEquals(new Rect(3, 2, 10, 8), w.getBoundingBox());
    }
}
