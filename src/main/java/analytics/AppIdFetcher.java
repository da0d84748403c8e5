package analytics;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

public final class AppIdFetcher {
    private AppIdFetcher() {
    }

    // An override wins; otherwise the app's string resource google_app_id, or null without one.
    public static String fetch(Context ctx, String override) {
        // An empty override counts as absent.
        if (!TextUtils.isEmpty(override)) {
            return override;
        }
        Resources res = ctx.getResources();
        // getIdentifier returns 0 when the package has no such resource, so null is returned then.
        int id = res.getIdentifier("google_app_id", "string", ctx.getPackageName());
        return id == 0 ? null : res.getString(id);
    }
}
