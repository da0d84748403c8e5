/*
 * Holds one app's identity and version details for the measurement service, mostly in public
 * fields that other code fills in. The constructor copies the service's bundled SDK version and
 * adds this object to the service's count of expected components. The initialized flag is set by
 * the caller, and the service's appInstance() refuses this object until it is.
 */
package analytics;

import java.util.List;

public class AppInstanceInfo {
    public final MeasurementService service;
    public boolean initialized;
    public final String origin;
    public final long bundledSdkVersion;
    public final long dynamiteVersion;
    public String packageName;
    public String installerPackage;
    public String versionName;
    public int versionCode;
    public String appName;
    public long lastUpdate;
    public String gmpAppId;
    public List<String> safelistedEvents;
    public int platformFlag;

    public AppInstanceInfo(MeasurementService service, String origin, long dynamiteVersion) {
        this.service = service;
        this.origin = origin;
        this.dynamiteVersion = dynamiteVersion;
        bundledSdkVersion = service.config.sdkVersion();
        service.expectedComponents++;
    }

    // The caller initialises inline, so this only guards against a second start.
    public void register() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
    }

    public String getAppPackage() {
        return packageName;
    }

    public String getGmpAppId() {
        return gmpAppId;
    }
}
