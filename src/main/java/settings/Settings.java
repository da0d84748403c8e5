/*
 * An immutable settings record: version, cache duration and the wall-clock instant in milliseconds
 * at which it expires.
 */
package settings;

public class Settings {
    public final int settingsVersion;
    // In seconds.
    public final int cacheDuration;
    public final long expiresAtMillis;

    public Settings(int settingsVersion, int cacheDuration, long expiresAtMillis) {
        this.settingsVersion = settingsVersion;
        this.cacheDuration = cacheDuration;
        this.expiresAtMillis = expiresAtMillis;
    }
}
