// Stand-in for the list view of the androidx recyclerview library.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import recycler.AnimatedItem;
import recycler.ItemLayoutParams;
import recycler.ViewRecycler;

public class RecyclerView extends ViewGroup {
    public final ChildHelper mChildHelper = new ChildHelper();
    public final State mState = new State();
    public final ViewRecycler mRecycler = new ViewRecycler();
    public LayoutManager mLayout;
    public boolean mItemsAddedOrRemoved;
    public boolean mItemsChanged;

    public RecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Placing children is the layout manager's work, which is not modelled.
    }

    /**
     * A null child throws here, where RecyclerView returns null; foreign layout params give null,
     * where RecyclerView throws.
     */
    public static AnimatedItem getChildViewHolderInt(View child) {
        return child.getLayoutParams() instanceof ItemLayoutParams p ? p.holder : null;
    }

    // Reaches every child, hidden ones included.
    public class ChildHelper {
        // Views of items that are still laid out but hidden, e.g. while they animate out.
        public final ArrayList<View> mHiddenViews = new ArrayList<>();

        public int getUnfilteredChildCount() {
            return getChildCount();
        }

        public View getUnfilteredChildAt(int index) {
            return getChildAt(index);
        }
    }

    public static class State {
        public boolean mStructureChanged;
    }

    // Hooks for a layout manager told of adapter changes; subclasses act on them.
    public static class LayoutManager {
        public void itemsAdded(int positionStart, int itemCount) {
        }

        public void itemsRemoved(int positionStart, int itemCount) {
        }

        public void itemsUpdated(int positionStart, int itemCount) {
        }

        public void itemsMoved(int from, int to) {
        }
    }
}
