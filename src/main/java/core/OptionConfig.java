/*
 * Reads config options by key: a single value, a value with a fallback or priority, the latest
 * priority, all entries, a set, or an any-check, plus an observer hook.
 */
package core;

import callbacks.CallbackTask;

import java.util.Set;

public interface OptionConfig {
    Object retrieveOption(ConfigOption key);

    OptionPriority collectLatest(ConfigOption key);

    Object foldValue(ConfigOption key, Object fallback);

    Object collectValue(ConfigOption key, OptionPriority priority);

    Set getEntries();

    Set collectSet(ConfigOption key);

    boolean collectAny(ConfigOption key);

    void setObserver(CallbackTask observer);
}
