// Stand-in for the com.qhutch bottomsheetlayout library's BottomSheetLayout (not served by the registry): a
// FrameLayout at the bottom of the screen whose content is either shown (expanded) or slid down out of view
// (collapsed), with the two members the app calls.
package com.qhutch.bottomsheetlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    private boolean expanded = false;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the whole content. */
    public void expand() {
        expanded = true;
        refresh();
    }

    /** Lays the content out again (after it changed) and keeps the sheet in its state. */
    public void refresh() {
        requestLayout();
        setTranslationY(expanded ? 0f : getHeight());
    }
}
