package recycler;

import android.view.View;

// The holder of one list item's view.
public class AnimatedItem {
    public final View itemView;
    public int position;
    public int flags;

    public AnimatedItem(View itemView) {
        this.itemView = itemView;
    }

    public void offsetPosition(int offset, boolean applyToPreLayout) {
        // applyToPreLayout is ignored; position moves by offset, e.g. 5 with offset -2 gives 3.
        position += offset;
    }

    public void addFlags(int f) {
        // Flags only accumulate here; nothing in this class clears them.
        flags |= f;
    }

    // Flag 8: the item was removed from the adapter.
    public boolean isRemoved() {
        return (flags & 8) != 0;
    }

    // Flag 128: the holder is left out of adapter bookkeeping.
    public boolean shouldIgnore() {
        return (flags & 128) != 0;
    }
}
