package holder;

import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

public class PurchaseListener {
    // A TaskCompletion, a ConnectivityManager or a list of quirks, as the caller uses it.
    public final Object payload;

    public PurchaseListener(Object payload) {
        this.payload = payload;
    }

    // The first quirk in the payload list of exactly this class, or null.
    public <T> T getQuirk(Class<T> quirkClass) {
        // payload must be a List here; any other payload makes this throw ClassCastException.
        for (Object quirk : (List) payload) {
            // Exact class match: an instance of a subclass of quirkClass does not count.
            if (quirk.getClass() == quirkClass) {
                return quirkClass.cast(quirk);
            }
        }
        return null;
    }

    // The connection names of the given network capabilities.
    public static ArrayList<String> getCapabilitiesList(NetworkCapabilities c) {
        ArrayList<String> names = new ArrayList<>();
        // No capabilities, or no internet capability, gives only "none" whatever the transports
        // are.
        if (c == null || !c.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            names.add("none");
            return names;
        }
        // Several transports can be present, so more than one name may be listed, e.g. wifi and
        // vpn together.
        if (c.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || c.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
            names.add("wifi");
        }
        if (c.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            names.add("ethernet");
        }
        if (c.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            names.add("vpn");
        }
        if (c.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            names.add("mobile");
        }
        if (c.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            names.add("bluetooth");
        }
        // Internet with none of the listed transports gives "other".
        if (names.isEmpty()) {
            names.add("other");
        }
        return names;
    }
}
