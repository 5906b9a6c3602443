/*
 * View extensions shared across screens: interchangeable click wrappers, a debounced click,
 * visibility shortcuts and a drawable lookup by name. The @JvmName annotations are required,
 * because without them the extensions visible and gone would compile to the same static signatures
 * as the top-level functions of those names.
 */
package app.extensions

import android.content.Context
import android.os.SystemClock
import android.view.View

/** Click helpers: each runs the action on a click of the view. */
fun View.click(action: (View) -> Unit) = setOnClickListener { action(it) }

fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

fun View.setOnClick(action: (View) -> Unit) = setOnClickListener { action(it) }

fun View.setClickListener(action: (View) -> Unit) = setOnClickListener { action(it) }

/** Like [setOnClick], but a second click within [SAFE_CLICK_INTERVAL_MS] of the last one is ignored. */
fun View.setOnSafeClickListener(action: (View) -> Unit) {
    // Captured per call, so each view, and each new registration on it, keeps its own timer.
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Example with elapsedRealtime, which ignores wall-clock changes: clicks at 1000 and 1300
        // ms run the action once, and a click at 1500 ms runs it again.
        if (lastClick == 0L || now - lastClick >= SAFE_CLICK_INTERVAL_MS) {
            lastClick = now
            action(it)
        }
    }
}

fun View.setSafeClickListener(action: (View) -> Unit) = setOnSafeClickListener(action)

private const val SAFE_CLICK_INTERVAL_MS = 500L

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun visible(view: View) = view.show()

@JvmName("makeVisible")
fun View.visible() = show()

@JvmName("makeGone")
fun View.gone() = hide()

fun gone(view: View) = view.hide()

/** The same helpers for Java-style callers. */
object ViewUtils {
    fun setOnClick(view: View, action: (View) -> Unit) = view.setOnClick(action)

    fun setOnSafeClick(view: View, action: (View) -> Unit) = view.setOnSafeClickListener(action)

    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()
}

/** The id of the drawable named [name] in this app, or 0 if there is none. */
fun Context.getDrawableIdentifier(name: String): Int =
    resources.getIdentifier(name, "drawable", packageName)
