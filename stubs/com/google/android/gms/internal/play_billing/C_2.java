// Stand-in for the billing library's holder of its default list.
package com.google.android.gms.internal.play_billing;

public final class C_2 {
    public static final z_2 Y = T_2.f0;
}
