/*
 * Tests WrapperAdapter around view helpers: a swipe-dismiss slide, RecyclerView position
 * bookkeeping and update dispatch, panel menu callbacks, and a side sheet's expanded offset. Each
 * test sets the helper's fields directly, then reads the effect back from views, holders, recorded
 * callbacks or returned values.
 */
package app.bridge;

import static org.junit.Assert.*;

import android.view.*;
import androidx.recyclerview.widget.*;
import com.google.android.material.behavior.*;
import com.google.android.material.sidesheet.*;
import java.lang.reflect.*;
import java.util.*;
import menu.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import panel.*;
import recycler.*;

@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {
    final android.content.Context c = RuntimeEnvironment.getApplication();

    /**
     * Lays v out 100 px wide and slides it with a behavior whose dismiss check returns ok. Reports
     * the result, the new left edge and the alpha as one string.
     */
    String slide(View v, boolean ok) {
        v.layout(0, 0, 100, 10);
        return new WrapperAdapter(5, new SwipeDismissBehavior() {
            public boolean canSwipeDismissView(View x) { return ok; }
        }).slideOut(v) + " " + v.getLeft() + " " + v.getAlpha();
    }

    @Test
    public void slideOut() {
        assertEquals("true 100 0.0", slide(new View(c), true));
        // Layout direction 1 is right-to-left in View, so the view slides to -100 instead of 100.
        // When dismissal is refused, nothing moves and alpha stays 1.
        assertEquals("true -100 0.0", slide(new View(c) {
            public int getLayoutDirection() { return 1; }
        }, true));
        assertEquals("false 0 1.0", slide(new View(c), false));
    }

    /**
     * Makes a holder at pos and attaches its view with params that point back to the holder, so
     * the RecyclerView can find the holder from the child.
     */
    AnimatedItem item(RecyclerView rv, int pos) {
        var h = new AnimatedItem(new View(c));
        h.position = pos;
        rv.addView(h.itemView, new ItemLayoutParams(h));
        return h;
    }

    @Test
    public void listUpdates() {
        var rv = new RecyclerView(c);
        AnimatedItem a = item(rv, 0), b = item(rv, 1), d = item(rv, 2), e = new AnimatedItem(null);
        e.position = 2;
        rv.mRecycler.cachedViews.addAll(Arrays.asList(null, e));
        var w = new WrapperAdapter(5, rv);
        // Start with a at 0, b at 1, d at 2 and cached e at 2. Moving 2 to 0 gives d 0, a 1, b 2
        // and e 0. Inserting 2 items at 1 shifts every position of 1 or more by 2, giving a 3, b
        // 4, d 0 and e 0. The null cache slot is passed over without error.
        w.offsetPositionsForMove(2, 0);
        w.offsetPositionsForInsert(1, 2);
        assertEquals("3400", "" + a.position + b.position + d.position + e.position);
        w.invalidateItemRange(0, 1);
        // Invalidating range 0..1 marks the structure and items as changed and sets flags 1026 on
        // d at position 0. It also leaves one cached entry and marks d's insets dirty.
        assertTrue(rv.mState.mStructureChanged && rv.mItemsAddedOrRemoved && rv.mItemsChanged && d.flags == 1026
                && rv.mRecycler.cachedViews.size() == 1 && ((ItemLayoutParams) d.itemView.getLayoutParams()).insetsDirty);
        rv.mChildHelper.mHiddenViews.add(b.itemView);
        // b's view is hidden, yet it is still found by its position 4.
        assertSame(b, w.findViewHolderForPosition(4));
        var got = new StringBuilder();
        rv.mLayout = new RecyclerView.LayoutManager() {
            public void itemsAdded(int s, int n) { got.append('a'); }
            public void itemsRemoved(int s, int n) { got.append('r'); }
            public void itemsUpdated(int s, int n) { got.append('u'); }
            public void itemsMoved(int f, int t) { got.append(f).append(t); }
        };
        // Commands 1, 2, 4 and 8 reach itemsAdded, itemsRemoved, itemsUpdated and itemsMoved, and
        // the move passes 3 and 5.
        for (int cmd : new int[] {1, 2, 4, 8}) w.dispatchUpdate(new UpdateOp(cmd, 3, 5));
        assertEquals("aru35", got.toString());
    }

    @Test
    public void menus() {
        var got = new ArrayList<>();
        MenuModel root = new MenuModel(c, null), sub = new MenuModel(c, root);
        var host = new PanelHost();
        host.window = Robolectric.buildActivity(android.app.Activity.class).create().get().getWindow();
        // The callback records the method name, the first argument, and whether the second
        // argument is the root menu.
        host.window.setCallback((Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {Window.Callback.class}, (p, m, x) -> got.add(m.getName() + x[0] + (x[1] == root))));
        host.hasActionBar = true;
        var ps = new PanelState();
        ps.menu = root;
        ps.featureId = 6;
        ps.isOpen = true;
        host.panels = new PanelState[] {null, ps};
        var w = new WrapperAdapter(5, host);
        // Both opens return true, and together they record one onMenuOpened call, for feature 108
        // with the root menu.
        assertTrue(w.onOpenSubMenu(sub) && w.onOpenSubMenu(root));
        // Closing from the submenu marks the panel holding root as closed and reports
        // onPanelClosed with its feature id 6.
        w.closePanel(sub, false);
        assertFalse(ps.isOpen);
        assertEquals(List.of("onMenuOpened108true", "onPanelClosed6true"), got);
    }

    @Test
    public void expandedOffset() {
        var b = new SideSheetBehavior();
        b.parentWidth = 400;
        b.childWidth = 300;
        b.innerMargin = 20;
        var w = new WrapperAdapter(5, b);
        // The offset is parent width minus child width minus inner margin, 400 − 300 − 20 = 80. It
        // is clamped at 0 when the child is wider than the parent.
        assertEquals(80, w.getExpandedOffset());
        b.childWidth = 500;
        assertEquals(0, w.getExpandedOffset());
    }
}
