// Stand-in for the billing library's empty immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public final class T_2 extends AbstractList<Object> {
    public static final T_2 f0 = new T_2();

    @Override
    public Object get(int i) {
        throw new IndexOutOfBoundsException("Index: " + i);
    }

    @Override
    public int size() {
        return 0;
    }
}
