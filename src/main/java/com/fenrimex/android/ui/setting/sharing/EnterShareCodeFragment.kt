/*
 * Collects a share code, checks it through EnterShareCodeViewModel, and reports the outcome in a
 * CheckVinDialogFragment. The success flag and message from the view model's callback are passed
 * to the dialog unchanged. The view model also serves as the session that BaseScreenFragment
 * receives through getSession.
 */
package com.fenrimex.android.ui.setting.sharing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.extensions.click
import app.ui.fragment.BaseScreenFragment
import app.ui.fragment.BaseViewModel
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentEnterShareCodeBinding
import com.fenrimex.android.ui.setting.vin.CheckVinDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.viewbinding.viewBindingForView

@AndroidEntryPoint
class EnterShareCodeFragment : BaseScreenFragment(R.layout.fragment_enter_share_code) {

    private val binding by viewBindingForView(FragmentEnterShareCodeBinding::bind)

    val viewModel by viewModels<EnterShareCodeViewModel>()

    override fun getSession(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Back finishes the whole host activity rather than popping this fragment.
        binding.imgBack.click { requireActivity().finish() }
        binding.btnNext.click {
            // The field is read at click time, so an empty field is still sent as an empty string.
            viewModel.checkCode(binding.edtCode.text.toString()) { isSuccess, message ->
                showResultDialog(isSuccess, message)
            }
        }
        binding.btnContinue.click { }
    }

    private fun showResultDialog(isSuccess: Boolean?, message: String?) {
        // The dialog accepts a null flag and message, and it is shown on parentFragmentManager,
        // tagged with its class name.
        CheckVinDialogFragment.newInstance(isSuccess, message)
            .show(parentFragmentManager, CheckVinDialogFragment::class.java.name)
    }

    companion object
}
