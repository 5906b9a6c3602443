/*
 * The setting stays on the picker, so one call per picker is enough; values still change by
 * scrolling or flinging.
 */
package app.extensions

import android.view.ViewGroup
import android.widget.NumberPicker

/**
 * The pickers of the add-car screens (brands, the account's cars) are chosen by scrolling only: the
 * value's text field takes no focus, so no keyboard opens over the list.
 */
fun NumberPicker.applyStyle() {
    descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
}
