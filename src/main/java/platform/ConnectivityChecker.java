/*
 * Built through from, it keeps a context and answers each availability check by delegating to
 * NetworkChecker.
 */
package platform;

import android.content.Context;

public final class ConnectivityChecker {
    private final Context context;

    private ConnectivityChecker(Context context) {
        this.context = context;
    }

    public static ConnectivityChecker from(Context ctx) {
        return new ConnectivityChecker(ctx);
    }

    public boolean isAvailable() {
        return NetworkChecker.check(context);
    }
}
