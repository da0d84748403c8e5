// Stand-in for the billing library's logger.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class p0_2 {
    public static void g(String tag, String msg) {
        Log.w(tag, msg);
    }
}
