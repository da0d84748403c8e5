/*
 * A binding handle that keeps the host activity and a set of result listeners.
 */
package embedding;

import activity.ResultListener;

import binding.BindingHandle;

import java.util.HashSet;
import java.util.Set;

import platform.HostActivity;

public class PluginBinding implements BindingHandle {
    public final HostActivity activity;
    public final Set<ResultListener> listeners = new HashSet<>();

    public PluginBinding(HostActivity activity) {
        this.activity = activity;
    }

    /**
     * Because this is a set, adding the same listener twice keeps one entry.
     */
    public void addListener(ResultListener listener) {
        listeners.add(listener);
    }
}
