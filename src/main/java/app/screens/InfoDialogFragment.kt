/*
 * Shows one of two messages about an entered VIN and closes on OK. The message is chosen by the
 * invalid_code argument.
 */
package app.screens

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.viewbinding.viewBindingForDialog
import com.fenrimex.android.R
import com.fenrimex.android.databinding.DialogInvalidVinBinding

/**
 * The "invalid VIN" dialog of the VIN checks (Key tab, VIN check screen). Argument
 * `invalid_code`: true when the typed VIN is malformed (not 17 characters), false when the
 * server found nothing for it.
 */
class InfoDialogFragment : DialogFragment(R.layout.dialog_invalid_vin) {
    /**
     * This binding variant binds the dialog's own inflated layout.
     */
    private val binding by viewBindingForDialog(DialogInvalidVinBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key default to true, which shows the invalid-format
        // message.
        val invalidCode = arguments?.getBoolean("invalid_code", true) ?: true
        // true shows vin_invalid_format, false shows vin_not_found.
        binding.tvDescription.setText(if (invalidCode) R.string.vin_invalid_format else R.string.vin_not_found)
        // OK only dismisses the dialog. No result is passed back.
        binding.btnOk.setOnClickListener { dismiss() }
    }
}
