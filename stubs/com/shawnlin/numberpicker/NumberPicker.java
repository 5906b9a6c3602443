// Stand-in for the com.shawnlin number-picker library's NumberPicker (not served by the registry):
// the platform NumberPicker under the library's name, with the members the app calls (value range,
// displayed values, wrap, value and the value-change listener) inherited from it.
package com.shawnlin.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    /**
     * The library's own XML attributes, such as np_min and np_max, are not read here; only the
     * platform picker's attributes apply.
     */
    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
