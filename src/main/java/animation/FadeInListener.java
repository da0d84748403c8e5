/*
 * Listens to one item's fade-in, restoring full opacity on cancel and cleaning up when the
 * animation ends.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class FadeInListener extends AnimatorListenerAdapter {
    private final AnimationAdapter adapter;
    private final AnimatedItem item;
    private final View view;
    private final ViewPropertyAnimator anim;

    public FadeInListener(AnimationAdapter adapter, AnimatedItem item, View view, ViewPropertyAnimator anim) {
        this.adapter = adapter;
        this.item = item;
        this.view = view;
        this.anim = anim;
    }

    // A cancelled fade leaves the item fully visible.
    @Override
    public void onAnimationCancel(Animator animation) {
        view.setAlpha(1f);
    }

    /**
     * Animators also call this after a cancel, so cleanup happens either way; clearing the
     * listener keeps it from firing for later animations on the same view.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        anim.setListener(null);
        adapter.addAnimations.remove(item);
    }
}
