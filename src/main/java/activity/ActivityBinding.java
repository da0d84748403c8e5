/*
 * Contract for an object that registers result listeners and exposes an Activity.
 */
package activity;

import android.app.Activity;

public interface ActivityBinding {
    void registerListener(ResultListener listener);

    Activity getActivity();
}
