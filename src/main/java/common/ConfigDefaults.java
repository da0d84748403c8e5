/*
 * Supplies bodies for ConfigSource's option methods. Each static takes the source plus that
 * method's arguments, forwards the arguments unchanged to the source's delegate and returns its
 * result. A null delegate makes each call throw NullPointerException.
 */
package common;

import core.ConfigOption;
import core.ConfigSource;
import core.OptionPriority;

import java.util.Set;

// Each option method of a ConfigSource reads its delegate.
public class ConfigDefaults {
    public static Object retrieveOption(ConfigSource src, ConfigOption key) {
        // If the delegate is itself a ConfigSource using these forwarders, the call passes down
        // the chain until some config answers directly.
        return src.getDelegate().retrieveOption(key);
    }

    public static OptionPriority collectLatest(ConfigSource src, ConfigOption key) {
        return src.getDelegate().collectLatest(key);
    }

    public static Object foldValue(ConfigSource src, ConfigOption key, Object fallback) {
        return src.getDelegate().foldValue(key, fallback);
    }

    public static Object collectValue(ConfigSource src, ConfigOption key, OptionPriority priority) {
        return src.getDelegate().collectValue(key, priority);
    }

    public static Set getEntries(ConfigSource src) {
        return src.getDelegate().getEntries();
    }

    public static Set collectSet(ConfigSource src, ConfigOption key) {
        return src.getDelegate().collectSet(key);
    }

    public static boolean collectAny(ConfigSource src, ConfigOption key) {
        return src.getDelegate().collectAny(key);
    }
}
