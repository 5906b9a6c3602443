/*
 * Extension functions that create view-binding delegates for fragments and activities, plus a
 * main-thread guard. Fragment holders are built from the fragment and a bind function over its
 * existing view. Activity holders are built from an inflate function. Both kinds get an empty
 * lambda as their last argument. The extra fragment and activity names behave the same as the
 * function they call.
 */
package app.viewbinding

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.fenrimex.android.ui.base.BaseActivity
import viewbinding.ActivityViewBinding
import viewbinding.FragmentViewBinding

/** Throws on any thread but the main one: views are touched only there. */
fun checkMainThread() {
    // Comparing loopers throws on any thread other than the main one, including threads with no
    // looper.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // IllegalThreadStateException is unchecked, so callers are not forced to catch it, and an
        // off-thread call fails at run time.
        throw IllegalThreadStateException("View can be accessed only on the main thread.")
    }
}

/**
 * The binding of a fragment's (or dialog fragment's) view, made from its view by [block] (for
 * example `FragmentMapBinding::bind`) on first read and dropped when the view is destroyed.
 */
fun <T : ViewBinding> Fragment.viewBindingForView(block: (View) -> T): FragmentViewBinding<T> =
    FragmentViewBinding(this, block) {}

/** The names the fragments read their binding under; each is [viewBindingForView]. */
fun <T : ViewBinding> Fragment.viewBinding(block: (View) -> T) = viewBindingForView(block)

fun <T : ViewBinding> Fragment.viewBind(block: (View) -> T) = viewBindingForView(block)

fun <T : ViewBinding> Fragment.viewBindingFactory(block: (View) -> T) = viewBindingForView(block)

fun <T : ViewBinding> Fragment.viewBindingForFragment(block: (View) -> T) = viewBindingForView(block)

fun <T : ViewBinding> Fragment.viewBindingForDialog(block: (View) -> T) = viewBindingForView(block)

/**
 * The binding of an activity's content, inflated by [block] (for example `ActivityMainBinding::inflate`) and set as
 * its content view when the activity is created.
 */
fun <T : ViewBinding> BaseActivity.viewBindingForActivity(block: (LayoutInflater) -> T) =
    ActivityViewBinding(this, block) {}

/**
 * This name also exists as Fragment.viewBinding; the receiver type and the block's parameter type
 * (LayoutInflater here, View there) pick which one applies.
 */
fun <T : ViewBinding> BaseActivity.viewBinding(block: (LayoutInflater) -> T) = viewBindingForActivity(block)
