/*
 * Shows a list of tutorials. onViewCreated builds an adapter over the items list, sends item
 * clicks and the back image to handler objects that receive this fragment, and starts a tutorial
 * request. Success and error results of that request go to job objects. The request flow is
 * collected in the fragment's lifecycleScope, so collection stops when the fragment is destroyed.
 */
package com.fenrimex.android.ui.setting.tutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentTutorialBinding
import com.fenrimex.android.ui.setting.SettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.ViewUtils
import app.extensions.onError
import app.extensions.onSuccess
import app.models.Tutorial
import app.ui.fragment.BaseScreenFragment
import app.ui.fragment.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import response.BaseRemoteResponse
import tutorial.CloseTutorialAction
import tutorial.RequestTutorialsErrorJob
import tutorial.RequestTutorialsJob
import tutorial.TutorialAdapter
import tutorial.TutorialItemClickFunction
import app.viewbinding.viewBindingForView

@AndroidEntryPoint
class TutorialFragment : BaseScreenFragment(R.layout.fragment_tutorial) {
    val viewModel: SettingViewModel by viewModels()
    val binding by viewBindingForView(FragmentTutorialBinding::bind)
    /**
     * The same list object is given to the adapter in onViewCreated. It starts empty, and no code
     * in this fragment adds to it.
     */
    val items = ArrayList<Tutorial>()

    /**
     * Gives the base screen the SettingViewModel as its session.
     */
    override fun getSession(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = TutorialAdapter(items)
        adapter.onItemClick = TutorialItemClickFunction(this)
        binding.recyclerViewTutorials.adapter = adapter

        ViewUtils.setOnSafeClick(binding.imgBack, CloseTutorialAction(this))

        // The settings' tutorials (showOnSetting) without their web content; on error the
        // previous items stay shown.
        viewModel.networkRepository.getTutorials(true, null, "-webContent")
            .onSuccess {
                // The cast only narrows the type passed to the job. A value that is not a
                // BaseRemoteResponse would throw ClassCastException here.
                RequestTutorialsJob(it as BaseRemoteResponse<*>)
            }
            .onError { error ->
                RequestTutorialsErrorJob(error)
            }
            .launchIn(lifecycleScope)
    }

    companion object
}
