/*
 * Pairs initialization parameters with an origin string, both fixed at construction.
 */
package startup;

import com.google.android.gms.internal.measurement.U_2;

public class SessionData {
    public final U_2 initParams;
    public final String origin;

    public SessionData(U_2 initParams, String origin) {
        this.initParams = initParams;
        this.origin = origin;
    }
}
