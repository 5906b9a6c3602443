/*
 * Extension helpers for activities and result launchers that open screens with extras and a
 * slide-in transition, go back with a slide-out, show or hide the soft keyboard, and read device
 * values. startActivityWithExtras and launchForResult both build the Intent the same way: they
 * fill a fresh Bundle through the caller's lambda. Their no-extras variants pass empty lambda
 * objects. Keyboard hiding on touch runs through HideKeyboardTouchListener, which in turn calls
 * Context.hideKeyboard from this file.
 */
@file:JvmName("ActivityExKt")

package app.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import com.fenrimex.android.R

fun <T> Activity.startActivityWithExtras(
    activityClass: Class<T>,
    extras: (Bundle) -> Unit
) {
    val intent = Intent(this, activityClass).apply {
        // The caller's lambda writes its keys into a new Bundle, and all of them are copied into
        // the Intent.
        val bundle = Bundle().apply(extras)
        putExtras(bundle)
    }
    startActivity(intent)

    // The transition is set after startActivity so that it applies to this launch.
    overridePendingTransition(R.anim.slide_in_right, R.anim.nothing)
}

fun <T> Activity.startActivity(activityClass: Class<T>) {
    // NoExtrasLambda leaves the Bundle empty, so the Intent carries no extras.
    this.startActivityWithExtras(activityClass, NoExtrasLambda)
}


fun Activity.showKeyboard(editText: EditText) {
    editText.requestFocus()

    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

    // Puts the cursor after the last character rather than at the start.
    editText.setSelection(editText.length())
}

fun Activity.attachHideKeyboardListeners(parentView: View?) {
    if (parentView is ViewGroup) {
        // Only direct children are visited, so views nested inside a child ViewGroup get no
        // listener.
        val views = (0 until parentView.childCount).map { parentView.getChildAt(it) }
        for (view in views) {
            // EditTexts are skipped so that touching a field does not close its own keyboard; any
            // touch listener already set on other children is replaced.
            if (view !is EditText) {
                view?.setOnTouchListener(
                    HideKeyboardTouchListener(
                        activity = this,
                        view = view,
                        onHideKeyboard = HideKeyboardAction
                    )
                )
            }
        }
    }
}

fun Activity.slideInFromTop() {
    this.overridePendingTransition(R.anim.nothing, R.anim.slide_in_down)
}


fun ComponentActivity.goBackWithAnimation() {
    // The back press is dispatched first, and the slide-out transition then applies to the screen
    // that is closing.
    onBackPressedDispatcher.onBackPressed()
    overridePendingTransition(
        R.anim.nothing, R.anim.slide_out_right
    )
}


fun Activity.getAndroidId(): String? {
    // This may return null, so callers must handle a missing id.
    return Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
}

fun Context.getScreenWidth(): Int {
    val wm = this.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    val display = DisplayMetrics()
    // If no WindowManager is available, the metrics stay at their defaults and the width returned
    // is 0.
    wm?.apply { wm.defaultDisplay?.getMetrics(display) }
    return display.widthPixels
}

@Suppress("DEPRECATION")
fun Context.hideKeyboard(view: View, activity: Activity?) {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // Flags 0 request an unconditional hide for the window that holds the given view.
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
    // With a null activity, the current focus is left as it is.
    activity?.currentFocus?.clearFocus()
}

/**
 * A null activity (a fragment no longer attached) launches nothing.
 */
fun <T> ActivityResultLauncher<Intent>.launchForResult(
    activity: Activity?,
    activityClass: Class<T>,
    extras: (Bundle) -> Unit
) {
    activity ?: return
    launch(
        Intent(activity, activityClass).apply {
            val bundle = Bundle().apply(extras)
            putExtras(bundle)
        }
    )
    activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.nothing)
}

fun <T> ActivityResultLauncher<Intent>.startActivityForResult(
    activity: Activity?, activityClass: Class<T>
) {
    // Delegates with NoExtrasResultLambda, so the launched Intent carries no extras.
    this.launchForResult(
        activity = activity,
        activityClass = activityClass,
        extras = NoExtrasResultLambda
    )
}
