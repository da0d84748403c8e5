/*
 * Something that can take a pointer icon to show.
 */
package cursor;

import android.view.PointerIcon;

public interface PointerView {
    void setPointerIcon(PointerIcon icon);
}
