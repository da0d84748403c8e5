package example;

import android.graphics.Point;

import app.bridge.WrapperAdapter;
import app.dispatch.DispatchRunnable;
import common.BarcodeData;
import common.ContactData;
import common.PersonNameData;
import common.PhoneData;
import contact.ContactInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tasks.TaskCompletion;

import java.util.concurrent.Callable;

// Run with: mvn -q test -Dtest=Example
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        // A scanned contact with its corner points, as the scanner hands it over.
        BarcodeData scanned = new BarcodeData();
        scanned.contactInfo = new ContactData();
        scanned.contactInfo.name = new PersonNameData();
        scanned.contactInfo.name.formattedName = "Ada Lovelace";
        PhoneData phone = new PhoneData();
        phone.number = "+44 20 7946 0000";
        phone.type = 1;
        scanned.contactInfo.phones = new PhoneData[] {phone};
        scanned.cornerPoints = new Point[] {new Point(3, 8), new Point(10, 2), new Point(5, 5)};

        WrapperAdapter barcode = new WrapperAdapter(1, scanned);
        ContactInfo contact = barcode.getContactInfo();
        // The phones array is read back as a list.
        System.out.println("contact: " + contact.name.formattedName + ", phone " + contact.phones.get(0).number);
        System.out.println("bounding box: " + barcode.getBoundingBox());

        // A task of kind 1: runs the callable and completes the task with its result.
        TaskCompletion completion = new TaskCompletion();
        new DispatchRunnable(1, (Callable<Object>) () -> "scan done", completion).run();
        // run() completes the task before it returns, so the result can be read at once.
        System.out.println("task result: " + completion.completionSource.getResult());
    }
}
