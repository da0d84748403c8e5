// Stand-in for the queued task that registers an event listener with the measurement service.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

public class b0_2 implements Runnable {
    private final o0_2 sdk;
    private final l0_2 listener;

    public b0_2(o0_2 sdk, l0_2 listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The service may still be unbound when the task runs.
        if (sdk.f == null) {
            Log.w("FA", "No service bound to register event listener");
            return;
        }
        try {
            sdk.f.registerOnMeasurementEventListener(listener);
        } catch (RemoteException e) {
            Log.w("FA", "Failed to register event listener: " + e);
        }
    }
}
