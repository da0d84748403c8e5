/*
 * A plain View that meets PointerView through View's own setPointerIcon.
 */
package render;

import android.content.Context;
import android.view.View;

import cursor.PointerView;

public class RenderView extends View implements PointerView {
    public RenderView(Context context) {
        super(context);
    }
}
