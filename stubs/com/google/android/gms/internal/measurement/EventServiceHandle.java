// Stand-in for the measurement service binder.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

public interface EventServiceHandle {
    void registerOnMeasurementEventListener(l0_2 listener) throws RemoteException;
}
