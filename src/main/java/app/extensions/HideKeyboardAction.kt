/*
 * Because it is an object, every caller passes the same instance, and invoking it has no effect.
 */
package app.extensions

/**
 * Follow-up after a touch outside a text field hid the keyboard; the listener has already done
 * the work, so nothing more happens.
 */
object HideKeyboardAction : () -> Unit {
    override fun invoke() {
    }
}
