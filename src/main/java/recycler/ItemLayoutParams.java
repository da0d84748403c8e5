package recycler;

import android.view.ViewGroup;

// Layout params of a list child; links the child to its holder.
public class ItemLayoutParams extends ViewGroup.LayoutParams {
    public final AnimatedItem holder;
    public boolean insetsDirty;

    public ItemLayoutParams(AnimatedItem holder) {
        // Fills the parent's width and wraps the content's height.
        super(MATCH_PARENT, WRAP_CONTENT);
        this.holder = holder;
    }
}
