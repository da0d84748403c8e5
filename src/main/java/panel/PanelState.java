/*
 * Mutable state of one panel: its menu, feature id and open flag.
 */
package panel;

import menu.MenuModel;

public class PanelState {
    public MenuModel menu;
    public int featureId;
    public boolean isOpen;
}
