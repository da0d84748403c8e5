/*
 * Gives the wall clock time in milliseconds since the epoch.
 */
package platform;

import clock.TimeProvider;

public class WallTimeSource implements TimeProvider {
    @Override
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
