package views;

import java.util.WeakHashMap;

public final class ViewCompat {
    public static final WeakHashMap viewMap = new WeakHashMap();
    public static final WeakHashMap tagCache = new WeakHashMap();
}
