// Stand-in for the listener wrapper handed to the measurement service.
package com.google.android.gms.internal.measurement;

import events.EventListener;

public class l0_2 {
    public final EventListener listener;

    public l0_2(EventListener listener) {
        this.listener = listener;
    }
}
