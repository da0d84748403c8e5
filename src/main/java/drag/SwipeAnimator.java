/*
 * Each call steps the scroller once and moves the view horizontally to match.
 */
package drag;

import android.view.View;
import android.widget.OverScroller;

// Moves a released view along its scroller until the scroll ends.
public class SwipeAnimator {
    private View captured;
    private final OverScroller scroller;

    public SwipeAnimator(View captured, OverScroller scroller) {
        this.captured = captured;
        this.scroller = scroller;
    }

    public boolean continueSettling() {
        if (captured == null) {
            return false;
        }
        boolean more = scroller.computeScrollOffset();
        // Shifts by the gap so the left edge reaches currX: left 40 and currX 100 move it by 60.
        captured.offsetLeftAndRight(scroller.getCurrX() - captured.getLeft());
        if (!more) {
            // Later calls then return false at once.
            captured = null;
        }
        return more;
    }
}
