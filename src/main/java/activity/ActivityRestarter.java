package activity;

import android.os.IBinder;

import java.lang.reflect.Method;

// The framework's hidden activity stop methods, resolved once; null where a platform lacks one.
public final class ActivityRestarter {
    public static Method stopWithReasonMethod = find(IBinder.class, boolean.class, String.class);
    public static Method stopMethod = find(IBinder.class, boolean.class);

    /**
     * Looks up ActivityThread.performStopActivity with these parameter types. Any failure,
     * including a missing class or method, yields null.
     */
    private static Method find(Class<?>... params) {
        try {
            Method m = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", params);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }
}
