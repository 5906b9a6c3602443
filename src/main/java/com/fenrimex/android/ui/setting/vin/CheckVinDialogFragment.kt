/*
 * Shows the outcome of a VIN check as a dialog. newInstance stores a success flag and a message in
 * the arguments. onViewCreated reads them back to choose the success or warning icon, title and
 * description. The OK button goes to a handler that receives this dialog.
 */
package com.fenrimex.android.ui.setting.vin

import android.os.Bundle
import android.view.View
import app.extensions.setSafeClickListener
import androidx.fragment.app.DialogFragment
import app.viewbinding.viewBindingForDialog
import app.vin.ResetVinInputHandler
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentDialogCheckVinBinding

class CheckVinDialogFragment : DialogFragment(R.layout.fragment_dialog_check_vin) {
    val binding by viewBindingForDialog(FragmentDialogCheckVinBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments are missing, this reads as failure and the warning layout is shown.
        val isSuccess = arguments?.getBoolean(EXTRA_SUCCESS, false) ?: false
        val message = arguments?.getString(EXTRA_MESSAGE, "")

        if (isSuccess) {
            binding.imgStatus.setImageResource(R.drawable.ic_like)
            binding.tvTitle.text = getString(R.string.congratulations)
            binding.tvDescription.text = getString(R.string.compatible_success)
        } else {
            binding.imgStatus.setImageResource(R.drawable.ic_dialog_warning)
            binding.tvTitle.text = getString(R.string.error)
            // Only the failure branch shows the passed message; a null message arrives here as
            // empty text.
            binding.tvDescription.text = message
        }
        binding.btnOk.setSafeClickListener(ResetVinInputHandler(this))
    }

    companion object {
        private const val EXTRA_SUCCESS = "arg_success"
        private const val EXTRA_MESSAGE = "arg_message"

        fun newInstance(success: Boolean?, message: String?): CheckVinDialogFragment {
            val fragment = CheckVinDialogFragment()
            val args = Bundle()
            // A null success is stored as false, so a null result leads to the warning dialog.
            args.putBoolean(EXTRA_SUCCESS, success ?: false)
            args.putString(EXTRA_MESSAGE, message ?: "")
            fragment.arguments = args
            return fragment
        }
    }
}
