package com.fenrimex.android.ui.setting.sharing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.fenrimex.android.databinding.FragmentEnterShareCodeBinding
import com.fenrimex.android.ui.setting.sharing.BaseViewModelFragment
import com.fenrimex.android.ui.setting.vin.CheckVinDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import extensions.clicks
import viewbinding.viewBindingForView

@AndroidEntryPoint
class EnterShareCodeFragment : BaseViewModelFragment() {

    private val binding by viewBindingForView(FragmentEnterShareCodeBinding::bind)

    override val viewModel by viewModels<EnterShareCodeViewModel>()

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding.imgBack.clicks { requireActivity().finish() }
        binding.btnNext.clicks {
            // The typed code is passed to the view model unchecked, and its callback always shows
            // the result dialog, even when the result or message is null.
            viewModel.checkCode(binding.edtCode.text.toString()) { isSuccess, message ->
                showResultDialog(isSuccess, message)
            }
        }
        // This button's click does nothing.
        binding.btnContinue.clicks { }
    }

    private fun showResultDialog(isSuccess: Boolean?, message: String?) {
        // The dialog goes into the parent fragment manager, keyed by its class name.
        CheckVinDialogFragment.newInstance(isSuccess, message)
            .show(parentFragmentManager, CheckVinDialogFragment::class.java.name)
    }

    companion object
}
