package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public final class ReceiverRegistrar {
    private ReceiverRegistrar() {
    }

    public static void register(Context ctx, BroadcastReceiver receiver, IntentFilter filter) {
        // The broadcasts come from outside the app, so from API 33 the receiver is exported.
        if (Build.VERSION.SDK_INT >= 33) {
            ctx.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            // Below API 33 the receiver is registered without an export flag.
            ctx.registerReceiver(receiver, filter);
        }
    }
}
