/*
 * When run, stores an event by passing the app id, name and params captured at construction to the
 * owner's delegate.
 */
package common;

import android.os.Bundle;

import app.bridge.WrapperAdapter;

import measure.EventStorage;

public class LogEventTask implements Runnable {
    private final WrapperAdapter owner;
    private final String appId;
    private final String name;
    private final Bundle params;

    public LogEventTask(WrapperAdapter owner, String appId, String name, Bundle params) {
        this.owner = owner;
        this.appId = appId;
        this.name = name;
        this.params = params;
    }

    /**
     * The delegate is cast to EventStorage only when the task runs, so a delegate of another type
     * throws ClassCastException here.
     */
    @Override
    public void run() {
        ((EventStorage) owner.delegate).storeEvent(appId, name, params);
    }
}
