/*
 * Unlike hide, invisible keeps neighbouring views where they are.
 */
package app.extensions

import android.view.HapticFeedbackConstants
import android.view.View

/** Keeps the view's space in the layout but draws nothing. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Runs the action on a click of the view, after a short haptic tap. */
fun View.setOnClickWithHaptic(action: (View) -> Unit) = setOnClickListener {
    // The pulse comes before the action, so it is felt even when the action is slow.
    it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    action(it)
}
