/*
 * Shows a dialog whose layout is inflated by the DialogFragment constructor. The view binding is
 * bound to that already-inflated view, and the OK button is wired to a click handler that receives
 * this dialog.
 */
package com.fenrimex.android.ui.setting.issue

import android.os.Bundle
import android.view.View
import com.fenrimex.android.R
import com.fenrimex.android.databinding.DialogFindVinBinding
import app.extensions.setOnClick
import androidx.fragment.app.DialogFragment
import app.reportissue.ClearDialogSelectionClick
import app.viewbinding.viewBindingForDialog

class FindVinDialogFragment : DialogFragment(R.layout.dialog_find_vin) {
    private val binding: DialogFindVinBinding by viewBindingForDialog(DialogFindVinBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnOk.setOnClick(ClearDialogSelectionClick(this))
    }

    companion object
}
