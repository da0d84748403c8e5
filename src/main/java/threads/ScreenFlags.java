/*
 * Reports whether the calling thread is the Android main thread by comparing the main looper with
 * the caller's looper.
 */
package threads;

import android.os.Looper;

public final class ScreenFlags {
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
