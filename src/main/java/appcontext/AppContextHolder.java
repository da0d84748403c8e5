/*
 * Holds an Android Context passed in at construction.
 */
package appcontext;

import android.content.Context;

public class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context c) {
        context = c;
    }
}
