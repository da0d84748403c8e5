// Stand-in for the measurement SDK core that keeps the registered event listeners.
package com.google.android.gms.internal.measurement;

import android.util.Pair;

import events.EventListener;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class o0_2 {
    public final ArrayList<Pair<EventListener, l0_2>> c = new ArrayList<>();
    // Null until a service is bound.
    public EventServiceHandle f;
    private final Executor worker;

    public o0_2(EventServiceHandle f, Executor worker) {
        this.f = f;
        this.worker = worker;
    }

    // Runs the task on the SDK's worker.
    public void a(Runnable task) {
        worker.execute(task);
    }
}
