/*
 * Slides a view out, returning a boolean result.
 */
package commands;

import android.view.View;

public interface ViewCommand {
    boolean slideOut(View view);
}
