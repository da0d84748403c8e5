/*
 * Checks WrapperAdapter over a BarcodeData object. Each typed getter converts the matching payload
 * field into its own result type, or gives null when that field is unset. Raw getters hand back
 * the stored values themselves, and the bounding box is computed from the corner points. The
 * BarcodeData d and its adapter are fields, so a test changes d and reads the adapter again to see
 * the new result.
 */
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
        // A fresh BarcodeData has every payload field unset, so each converted getter returns
        // null.
        assertNull(w.getPhone());
        assertNull(w.getWifi());
        assertNull(w.getEmail());
        assertNull(w.getSms());
        assertNull(w.getUrlBookmark());
        assertNull(w.getGeoPoint());
        assertNull(w.getDriverLicense());
        assertNull(w.getCalendarEvent());
        assertNull(w.getContactInfo());

        d.phone = new PhoneData();
        d.phone.number = "555";
        assertEquals("555", w.getPhone().number);
        d.wifi = new WifiData();
        d.wifi.ssid = "net";
        d.wifi.encryptionType = 3;
        assertEquals("net", w.getWifi().ssid);
        assertEquals(3, w.getWifi().encryptionType);
        d.email = new EmailData();
        d.email.address = "a@b";
        assertEquals("a@b", w.getEmail().address);
        d.sms = new SmsData();
        d.sms.message = "msg";
        d.sms.phoneNumber = "123";
        // SMS comes back as a pair with the message first and the phone number second. The URL
        // bookmark pair likewise puts the title before the url.
        assertEquals("msg", w.getSms().first);
        assertEquals("123", w.getSms().second);
        d.urlBookmark = new UrlBookmarkData();
        d.urlBookmark.title = "T";
        d.urlBookmark.url = "http://x";
        assertEquals("T", w.getUrlBookmark().first);
        assertEquals("http://x", w.getUrlBookmark().second);
        d.geoPoint = new GeoPointData();
        d.geoPoint.latitude = 1.5;
        d.geoPoint.longitude = -2.5;
        assertEquals(1.5, w.getGeoPoint().lat, 0);
        assertEquals(-2.5, w.getGeoPoint().lng, 0);
        d.driverLicense = new DriverLicenseData();
        d.driverLicense.documentType = "DL";
        d.driverLicense.issuingCountry = "US";
        assertEquals("DL", w.getDriverLicense().documentType);
        assertEquals("US", w.getDriverLicense().issuingCountry);

        d.calendarEvent = new CalendarEventData();
        d.calendarEvent.summary = "Meet";
        d.calendarEvent.start = new DateTimeData();
        d.calendarEvent.start.rawValue = "20240101T1000";
        // An unset end time converts to null, while the set start keeps its raw value string.
        FieldRecord ev = w.getCalendarEvent();
        assertEquals("Meet", ev.summary);
        assertEquals("20240101T1000", ev.start.rawValue);
        assertNull(ev.end);

        ContactData c = d.contactInfo = new ContactData();
        c.organization = "Org";
        PhoneData p = new PhoneData();
        p.number = "1";
        // The null phone entry is skipped, so three array slots give two phones.
        c.phones = new PhoneData[] {p, null, p};
        AddressData a = new AddressData();
        a.addressLines = new String[] {"Main St"};
        c.addresses = new AddressData[] {a};
        ContactInfo ci = w.getContactInfo();
        assertNull(ci.name);
        assertEquals(2, ci.phones.size());
        assertEquals("1", ci.phones.get(0).number);
        // Unset email and url arrays become empty lists rather than null, while an unset name
        // stays null.
        assertTrue(ci.emails.isEmpty());
        assertTrue(ci.urls.isEmpty());
        assertEquals("Main St", ci.addresses.get(0).addressLines[0]);
        assertEquals("Org", ci.organization);
        c.name = new PersonNameData();
        c.name.lastName = "Doe";
        c.urls = new String[] {"u"};
        // A second call reflects the name and urls set since the first call.
        ci = w.getContactInfo();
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
        assertEquals("raw", w.getRawValue());
        assertEquals("shown", w.getDisplayValue());
        // Byte data and corner points are returned as the same array instances, not copies.
        assertSame(d.rawBytes, w.getData());
        assertEquals(4, w.getValueType());
        assertEquals(256, w.getFormat());
        assertSame(d.cornerPoints, w.getCornerPoints());
    }

    @Test
    public void boundingBoxSpansCorners() {
        assertNull(w.getBoundingBox());
        // The box spans the smallest and largest coordinates: x from 3 to 10 and y from 2 to 8,
        // giving Rect(3, 2, 10, 8). With no corners the box is null.
        d.cornerPoints = new Point[] {new Point(3, 8), new Point(10, 2), new Point(5, 5)};
        assertEquals(new Rect(3, 2, 10, 8), w.getBoundingBox());
    }
}
