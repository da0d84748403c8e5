// Stand-in for the measurement initialisation parameters (dynamite version and init bundle).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class U_2 {
    public final long X;
    public final Bundle e0;

    public U_2(long X, Bundle e0) {
        this.X = X;
        this.e0 = e0;
    }
}
