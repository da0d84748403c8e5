// Stand-in for the wrapper's bundle receiver (the callback that takes a result bundle).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface L_2 {
    void f(Bundle b) throws RemoteException;
}
