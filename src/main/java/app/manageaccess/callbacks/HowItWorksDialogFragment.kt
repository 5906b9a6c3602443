/*
 * Builds a sheet dialog from the how-it-works layout and checks that eight views are present
 * before wrapping the root and its OK button in a ButtonFrameBinding. onCreateView must run before
 * onViewCreated, which reads binding to make the button dismiss the dialog. setupDialog separately
 * asks for the soft keyboard to be shown.
 */
package app.manageaccess.callbacks

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.binding.ButtonFrameBinding
import app.extensions.setClickListener
import app.ui.fragment.BaseSheetDialogFragment
import com.fenrimex.android.R

internal class HowItWorksDialogFragment : BaseSheetDialogFragment() {
    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ButtonFrameBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val layoutView = layoutInflater.inflate(
            R.layout.fragment_dialog_how_it_work, container, false
        )

        // Only the button is kept in the binding; the text views are checked for presence but not
        // stored.
        val button = ViewBindings.findChildViewById<AppCompatButton>(layoutView, R.id.btnOk)
        val tv1 = ViewBindings.findChildViewById<AppCompatTextView>(layoutView, R.id.tv1)
        val tv2 = ViewBindings.findChildViewById<AppCompatTextView>(layoutView, R.id.tv2)
        val tv3 = ViewBindings.findChildViewById<AppCompatTextView>(layoutView, R.id.tv3)
        val tvStep1 = ViewBindings.findChildViewById<AppCompatTextView>(layoutView, R.id.tvStep1)
        val tvStep2 = ViewBindings.findChildViewById<AppCompatTextView>(layoutView, R.id.tvStep2)
        val tvStep3 = ViewBindings.findChildViewById<AppCompatTextView>(layoutView, R.id.tvStep3)
        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(layoutView, R.id.tvTitle)


        // Any missing view fails here, at once, instead of leaving a null binding to crash later.
        if (button == null || tv1 == null || tv2==null|| tv3== null
            || tvStep1 == null || tvStep2 == null || tvStep3 == null
            || tvTitle == null
        ) {
            // Report the first missing view, in lookup order
            val missingId = when {
                button == null -> R.id.btnOk
                tv1 == null -> R.id.tv1
                tv2 == null -> R.id.tv2
                tv3 == null -> R.id.tv3
                tvStep1 == null -> R.id.tvStep1
                tvStep2 == null -> R.id.tvStep2
                tvStep3 == null -> R.id.tvStep3
                else -> R.id.tvTitle
            }
            // getResourceName gives the full package:type/entry form, such as
            // com.fenrimex.android:id/tvTitle.
            val name = layoutView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + name)
        }

        // The cast assumes the layout's root is a FrameLayout; any other root throws
        // ClassCastException here.
        val root = layoutView as FrameLayout
        binding = ButtonFrameBinding(root, button)
        return root

    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // If the dialog has no window yet, the keyboard request is skipped.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping OK only dismisses the dialog.
        binding.button.setClickListener { dismiss() }
    }


}
