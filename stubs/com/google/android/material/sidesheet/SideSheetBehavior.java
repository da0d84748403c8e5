// Stand-in for the side-sheet behaviour of the material components library.
package com.google.android.material.sidesheet;

public class SideSheetBehavior {
    public int parentWidth;
    public int childWidth;
    public int innerMargin;
}
