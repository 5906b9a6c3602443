/*
 * Creates view-binding delegates for activities, dialogs and screen fragments, and offers a
 * main-thread check. Each factory wraps the caller's inflater function in a delegate, passing an
 * empty lambda as the last argument. The class also implements l1_2 by forwarding to wb_2.
 */
package app.viewbinding

import android.os.Looper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.ui.fragment.BaseDialogFragment
import app.ui.fragment.BaseScreenFragment
import com.fenrimex.android.ui.base.BaseActivity
import o6.wb_2
import viewbinding.ActivityViewBinding
import viewbinding.DialogFragmentViewBinding
import viewbinding.FragmentViewBinding
import y6.l1_2

class ViewBindingFactories : l1_2 {
    /**
     * Holds two separate shared instances along with the static factories.
     */
    companion object {
        @JvmField
        val mainInstance = ViewBindingFactories()

        @JvmField
        val altInstance = ViewBindingFactories()

        /**
         * Throws unless called on the main looper's thread. It is meant to guard view access.
         */
        @JvmStatic
        fun checkMainThread() {
            // A thread with no looper has a null myLooper, so it also fails this check.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw IllegalThreadStateException("View can be accessed only on the main thread.")
            }
        }

        /**
         * The inflater receives a LayoutInflater and returns the binding type VB.
         */
        @JvmStatic
        fun <VB : ViewBinding> viewBindingForActivity(
            activity: BaseActivity,
            bindingInflater: (LayoutInflater) -> VB
        ): ActivityViewBinding<BaseActivity, VB> {
            return ActivityViewBinding(activity, bindingInflater) {}
        }

        @JvmStatic
        fun <VB : ViewBinding> viewBindingForDialog(
            fragment: BaseDialogFragment,
            viewBindingFactory: (LayoutInflater) -> VB
        ): FragmentViewBinding<BaseDialogFragment, VB> {
            return FragmentViewBinding(fragment, viewBindingFactory) {}
        }

        @JvmStatic
        fun <VB : ViewBinding> viewBindingForView(
            fragment: BaseScreenFragment,
            viewBindingFactory: (LayoutInflater) -> VB
        ): DialogFragmentViewBinding<BaseScreenFragment, VB> {
            return DialogFragmentViewBinding(fragment, viewBindingFactory) {}
        }
    }

    /**
     * Returns whatever wb_2.u.zza().zzc() yields, unchanged.
     */
    override fun zza_5(): Any? {
        return wb_2.u.zza().zzc()
    }
}
