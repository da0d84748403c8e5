/*
 * Reports whether an active network exists and is connected; lacking the permission to ask counts
 * as not connected.
 */
package platform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkChecker {
    private NetworkChecker() {
    }

    public static boolean check(Context ctx) {
        try {
            NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // Info is null when no network is active, which gives false.
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return false;
        }
    }
}
