package recycler;

import java.util.ArrayList;

public class ViewRecycler {
    // Holders of views that left the screen and can be reused as they are.
    public final ArrayList<AnimatedItem> cachedViews = new ArrayList<>();

    public void recycleCachedViewAt(int index) {
        // Removes by index, shifting later holders down one; index must be in range.
        cachedViews.remove(index);
    }
}
