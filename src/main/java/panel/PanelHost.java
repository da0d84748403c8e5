/*
 * callOnPanelClosed forwards a closed panel to the window callback; closePanel only clears the
 * panel's open flag.
 */
package panel;

import android.view.Window;

import menu.MenuModel;

// Owns the window's menu panels.
public class PanelHost {
    public Window window;
    public boolean hasActionBar;
    public boolean destroyed;
    public PanelState[] panels;

    public void callOnPanelClosed(int featureId, PanelState panel, MenuModel menu) {
        // Read on each call, since the window's callback can be replaced or unset.
        Window.Callback callback = window.getCallback();
        // No callback after teardown.
        if (callback != null && !destroyed) {
            callback.onPanelClosed(featureId, menu);
        }
    }

    public void closePanel(PanelState panel, boolean allMenusClosing) {
        panel.isOpen = false;
    }
}
