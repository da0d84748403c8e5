/*
 * Bundles the application context with a wall clock and an uptime clock, all fixed at
 * construction.
 */
package runtime;

import android.content.Context;

import platform.WallTimeSource;

import time.UptimeSource;

public class ContextFactory {
    public final Context applicationContext;
    public final WallTimeSource wallClock;
    public final UptimeSource monotonicClock;

    public ContextFactory(Context applicationContext, WallTimeSource wallClock, UptimeSource monotonicClock) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
