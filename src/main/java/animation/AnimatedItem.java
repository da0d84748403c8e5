/*
 * Wraps the view of one item taking part in an animation.
 */
package animation;

import android.view.View;

public class AnimatedItem {
    public final View view;

    public AnimatedItem(View view) {
        this.view = view;
    }
}
