/*
 * Watches shared preferences for changes to three IABTCF keys and, for any of them, logs and
 * schedules the core's TCF task 500 ms out.
 */
package analytics;

import android.content.SharedPreferences;

import java.util.Arrays;

public class TcfPrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final MeasurementCore core;

    public TcfPrefChangeListener(MeasurementCore core) {
        this.core = core;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (Arrays.asList("IABTCF_TCString", "IABTCF_gdprApplies", "IABTCF_EnableAdvertiserConsentMode").contains(key)) {
            core.service.logs.verbose.log("IABTCF_TCString change picked up in listener.");
            // schedule removes any pending run before posting, so a burst of changes yields one
            // run, 500 ms after the last change.
            core.tcfTask.schedule(500L);
        }
    }
}
