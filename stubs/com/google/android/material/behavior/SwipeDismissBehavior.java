// Stand-in for the swipe-to-dismiss behaviour of the material components library.
package com.google.android.material.behavior;

import android.view.View;

import drag.SwipeAnimator;

public class SwipeDismissBehavior {
    public int swipeDirection;
    // Settles the view after a drag; null when no drag is in progress.
    public SwipeAnimator a;

    // Every view can be dismissed; subclasses narrow this.
    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
