/*
 * Callbacks for opening a submenu and closing a menu panel.
 */
package menu;

public interface MenuCallback {
    boolean onOpenSubMenu(MenuModel subMenu);

    void closePanel(MenuModel menu, boolean allMenusAreClosing);
}
