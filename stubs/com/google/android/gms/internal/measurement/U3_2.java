// Stand-in for a feature-flag accessor; nothing here reads a flag, so it does nothing.
package com.google.android.gms.internal.measurement;

public final class U3_2 {
    public static void a() {
    }
}
