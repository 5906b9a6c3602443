/*
 * Touch listener that clears the window's focus, hides the soft keyboard, then runs the callback;
 * returning false lets the touched view still handle the touch.
 */
package app.extensions

import android.app.Activity
import android.view.MotionEvent
import android.view.View

class HideKeyboardTouchListener(
    private val activity: Activity,
    private val view: View,
    private val onHideKeyboard: () -> Unit
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        activity.window.decorView.clearFocus()
        activity.hideKeyboard(view, null)
        onHideKeyboard()
        return false
    }
}
