package menu;

import android.content.Context;

import com.android.internal.view.menu.MenuBuilder;

// A framework menu that knows its parent; a root menu has none.
public class MenuModel extends MenuBuilder {
    private final MenuModel parent;

    public MenuModel(Context context, MenuModel parent) {
        super(context);
        this.parent = parent;
    }

    @Override
    public MenuModel getRootMenu() {
        // Walks the parent chain to the menu with no parent; a cycle in parents would recurse
        // without end.
        return parent == null ? this : parent.getRootMenu();
    }
}
