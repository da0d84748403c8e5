// Stand-in for the host's ad-services measurement manager, which registers trigger URIs and which
// Robolectric does not serve: it accepts each URI it is given.
package androidx.privacysandbox.ads.adservices.java.measurement;

import android.content.Context;
import android.net.Uri;

import app.dispatch.ExecutionTask;

public class MeasurementManagerFutures {
    public static MeasurementManagerFutures from(Context context) {
        return new MeasurementManagerFutures();
    }

    public ExecutionTask registerTriggerAsync(Uri trigger) {
        ExecutionTask accepted = new ExecutionTask(() -> null);
        accepted.run();
        return accepted;
    }
}
