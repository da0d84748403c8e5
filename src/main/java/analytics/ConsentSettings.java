/*
 * Holds the DMA ad_user_data consent state and the source that set it, and converts between that
 * pair, a Bundle and the "source:code" string. Each constructor ends in the private one, which
 * fills the map and builds the serialized form once.
 */
package analytics;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.EnumMap;

/** DMA consent (ad_user_data) and its source, stored as "source:code". */
public class ConsentSettings {
    public final int source;
    public final EnumMap<ConsentType, ConsentState> states = new EnumMap<>(ConsentType.class);
    public final String serialized;

    // isDmaRegion and cpsDisplay are not part of the stored form.
    private ConsentSettings(ConsentState adUserData, int source) {
        this.source = source;
        states.put(ConsentType.AD_USER_DATA, adUserData);
        // With source 30 and GRANTED this gives "30:1"; with UNINITIALIZED it gives "30:-".
        serialized = source + ":" + adUserData.code;
    }

    public ConsentSettings(EnumMap<ConsentType, ConsentState> states, int source, Boolean isDmaRegion, String cpsDisplay) {
        // Only AD_USER_DATA is read. Other entries are dropped, and a missing one becomes
        // UNINITIALIZED.
        this(states.getOrDefault(ConsentType.AD_USER_DATA, ConsentState.UNINITIALIZED), source);
    }

    public ConsentSettings(Boolean adUserData, int source, Boolean isDmaRegion, String cpsDisplay) {
        this(adUserData == null ? ConsentState.UNINITIALIZED : adUserData ? ConsentState.GRANTED : ConsentState.DENIED, source);
    }

    public static ConsentSettings parse(String s) {
        if (TextUtils.isEmpty(s)) {
            // A null or empty string yields source 100, serialized as "100:-".
            return new ConsentSettings(ConsentState.UNINITIALIZED, 100);
        }
        int colon = s.indexOf(':');
        // The state char follows the colon: in "30:1" the colon is at index 2, so index 3 gives
        // GRANTED and the source is 30.
        return new ConsentSettings(ConsentState.at(s, colon + 1), Integer.parseInt(s.substring(0, colon)));
    }

    public static ConsentSettings fromBundle(int source, Bundle b) {
        if (b == null) {
            return new ConsentSettings((Boolean) null, source, null, null);
        }
        String v = b.getString("ad_user_data");
        // Only the exact strings "granted" and "denied" set a state; any other value, including a
        // missing key, is UNINITIALIZED.
        return new ConsentSettings("granted".equals(v) ? ConsentState.GRANTED
                : "denied".equals(v) ? ConsentState.DENIED : ConsentState.UNINITIALIZED, source);
    }

    @Override
    public String toString() {
        return serialized;
    }
}
