/*
 * Runs the VIN input screen. It owns the screen's view model and opens a CheckVinDialogFragment
 * for each value that the view model emits on checkResult. Each value is a pair: the first item is
 * the success flag and the second is the message passed on to the dialog. The back, where-to-find,
 * check and compatible-list buttons are wired to handlers, and each handler receives this
 * fragment. The same view model is returned to the base screen as its session.
 */
package com.fenrimex.android.ui.setting.vin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.extensions.attachHideKeyboardListeners
import app.extensions.setSafeClickListener
import app.ui.fragment.BaseViewModel
import app.viewbinding.viewBindingForView
import app.vin.OpenCompatibleActivityHandler
import app.vin.RequireActivityClickHandler
import app.vin.ShowIssueDialogHandler
import app.vin.SubmitVinClickHandler
import app.ui.fragment.BaseScreenFragment
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentCheckCompatibleBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CheckCompatibleFragment : BaseScreenFragment(R.layout.fragment_check_compatible) {
    /**
     * viewModels() scopes this to the fragment, so it outlives configuration changes while the
     * fragment stays alive.
     */
    val checkCompatibleViewModel: CheckCompatibleViewModel by viewModels()
    val binding by viewBindingForView(FragmentCheckCompatibleBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This collector is tied to the view lifecycle: it is suspended while the view is stopped,
        // so a result that arrives then opens its dialog on return, and cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            checkCompatibleViewModel.checkResult.collect { result ->
                CheckVinDialogFragment.newInstance(result.first, result.second)
                    .show(childFragmentManager, null)
            }
        }

        val activity = requireActivity()
        activity.attachHideKeyboardListeners(binding.root)

        with(binding) {
            imgBack.setSafeClickListener(RequireActivityClickHandler(this@CheckCompatibleFragment))
            btnWhereToFind.setSafeClickListener(ShowIssueDialogHandler(this@CheckCompatibleFragment))
            btnCheck.setSafeClickListener(SubmitVinClickHandler(this@CheckCompatibleFragment))
            btnSeeCompatibleList.setSafeClickListener(OpenCompatibleActivityHandler(this@CheckCompatibleFragment))
        }
    }

    /**
     * The base screen gets this fragment's view model as its session object.
     */
    override fun getSession(): BaseViewModel = checkCompatibleViewModel

    companion object {
        fun newInstance(): CheckCompatibleFragment = CheckCompatibleFragment()
    }
}
