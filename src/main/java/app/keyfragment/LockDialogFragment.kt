/*
 * Dialog asking the user to confirm a lock or unlock: the "type" argument picks the icon, title
 * and button text, and the two buttons hand off to DismissDialogClick and ConfirmLockClick. Views
 * are bound by LockDialogBinder, which looks up each required child and throws
 * NullPointerException if one is absent. ConfirmLockClick reads the same "type" argument and acts
 * only when this dialog's parent fragment is a KeyFragment.
 */
package app.keyfragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.FragmentLockDialogBinding
import app.extensions.onClick
import androidx.fragment.app.DialogFragment
import app.viewbinding.viewBindingForDialog
import com.fenrimex.android.R

class LockDialogFragment : DialogFragment(R.layout.fragment_lock_dialog) {

    private val binding by viewBindingForDialog(LockDialogBinder)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Type 0 shows the lock variant; missing arguments fall to the unlock variant.
            if(arguments?.getInt("type")==0){
                imgLock.setImageResource(R.drawable.ic_lock)
                // The title string takes the action word as a format argument.
                tvTitle.text = getString(R.string.title_unlock, "lock")
                btnLock.text = getString(R.string.lock)
            }else{
                imgLock.setImageResource(R.drawable.ic_unlock)
                tvTitle.text = getString(R.string.title_unlock, "unlock")
                btnLock.text = getString(R.string.unlock)
            }

            tvCancel.onClick(DismissDialogClick(this@LockDialogFragment))
            btnLock.onClick(ConfirmLockClick(this@LockDialogFragment))
        }
    }

    /**
     * Binder written by hand: each lookup by ID throws when the view is missing instead of
     * returning a partial binding.
     */
    object LockDialogBinder : (View) -> FragmentLockDialogBinding {
        override fun invoke(view: View): FragmentLockDialogBinding {
            val btnLock: AppCompatButton = ViewBindings.findChildViewById(view, R.id.btnLock) ?: throw missingView(view, R.id.btnLock)
            val imgLock: ImageView = ViewBindings.findChildViewById(view, R.id.imgLock) ?: throw missingView(view, R.id.imgLock)
            val tvCancel: AppCompatTextView = ViewBindings.findChildViewById(view, R.id.tvCancel) ?: throw missingView(view, R.id.tvCancel)
            // The description view is required in the layout but not kept in the binding
            ViewBindings.findChildViewById<TextView>(view, R.id.tvDescription) ?: throw missingView(view, R.id.tvDescription)
            val tvTitle: TextView = ViewBindings.findChildViewById(view, R.id.tvTitle) ?: throw missingView(view, R.id.tvTitle)
            // The root view must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return FragmentLockDialogBinding(view as ConstraintLayout, btnLock, imgLock, tvCancel, tvTitle)
        }

        /**
         * Names the missing view by its resource name, in package:type/entry form, rather than the
         * raw integer ID.
         */
        private fun missingView(view: View, id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object
}
