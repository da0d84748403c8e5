/*
 * Gives the service's components shared helpers: name validation, permission and manifest
 * component checks, and returning values to a wrapper receiver in a Bundle. It joins the service's
 * expected-component count, and its worker-thread check goes through the service helper.
 */
package analytics;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.L_2;

import java.util.concurrent.atomic.AtomicLong;

public class MeasurementUtils {
    public final MeasurementService service;
    public boolean initialized;
    public final AtomicLong randomSeed = new AtomicLong();

    public MeasurementUtils(MeasurementService service) {
        this.service = service;
        service.expectedComponents++;
    }

    public void checkOnWorkerThread() {
        service.serviceHelper.checkOnWorkerThread();
    }

    // A letter first, then letters, digits or '_'.
    public boolean isValidEventName(String kind, String name) {
        // Character classes are Unicode-wide and read by code point: "purchase_2" and "é" pass,
        // while "2nd", "a-b" and "" fail.
        boolean valid = name != null && !name.isEmpty() && Character.isLetter(name.codePointAt(0))
                && name.codePoints().allMatch(c -> c == '_' || Character.isLetterOrDigit(c));
        if (!valid) {
            service.logs.error.logWithArgs(kind, name, "Invalid name. Type, name");
        }
        return valid;
    }

    public boolean isDebugApp(String appPackage, String debugAppSetting) {
        // An exact, case-sensitive match; a null setting never matches.
        return debugAppSetting != null && debugAppSetting.equals(appPackage);
    }

    // The host API's status is not queried, so it never reads 1 (enabled) and the trigger fetch stays off.
    public long triggerApiVersion() {
        return 0L;
    }

    public boolean hasPermission(String permission) {
        // checkCallingOrSelfPermission also grants when the calling process holds the permission,
        // not only this app.
        return service.context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isReceiverEnabled(Context ctx) {
        return isEnabled(ctx, "AppMeasurementReceiver", true);
    }

    public static boolean isServiceEnabled(Context ctx) {
        return isEnabled(ctx, "AppMeasurementService", false);
    }

    private static boolean isEnabled(Context ctx, String name, boolean receiver) {
        // Both checks look up a fixed class name under this app's package.
        ComponentName cn = new ComponentName(ctx, "com.google.android.gms.measurement." + name);
        PackageManager pm = ctx.getPackageManager();
        try {
            // With flags 0, the returned info's enabled field decides; an undeclared component
            // throws NameNotFoundException and reads false.
            ComponentInfo info = receiver ? pm.getReceiverInfo(cn, 0) : pm.getServiceInfo(cn, 0);
            return info != null && info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void sendLong(L_2 receiver, long value) {
        Bundle b = new Bundle();
        // Both senders use the key "r", so the receiver reads one key whatever the type.
        b.putLong("r", value);
        send(receiver, b, "long");
    }

    public void sendBoolean(L_2 receiver, boolean value) {
        Bundle b = new Bundle();
        b.putBoolean("r", value);
        send(receiver, b, "boolean");
    }

    private void send(L_2 receiver, Bundle b, String type) {
        try {
            receiver.f(b);
        } catch (RemoteException e) {
            // A RemoteException is logged as a warning and not rethrown, so the caller carries on;
            // other exceptions propagate.
            service.logs.warning.logWithArg(e, "Error returning " + type + " value to wrapper");
        }
    }
}
