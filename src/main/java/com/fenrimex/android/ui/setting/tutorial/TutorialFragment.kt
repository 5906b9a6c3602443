package com.fenrimex.android.ui.setting.tutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenrimex.android.databinding.FragmentTutorialBinding
import com.fenrimex.android.ui.setting.SettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.ViewUtils
import extensions.onError
import extensions.onSuccess
import kotlinx.coroutines.flow.launchIn
import tutorial.BaseTutorialFragment
import tutorial.TutorialAdapter
import viewbinding.viewBindingForView

@AndroidEntryPoint
class TutorialFragment : BaseTutorialFragment() {
    override val viewModel: SettingViewModel by viewModels()
    private val binding by viewBindingForView(FragmentTutorialBinding::bind)
    /**
     * The adapter holds this same list, so it is refilled in place rather than replaced.
     */
    private val items = ArrayList<Any>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = TutorialAdapter(items)
        adapter.onItemClick = { post ->
            postViewerWeb(
                post.id,
                post.title, post.desc, post.videoUrl
            )
        }
        binding.recyclerViewTutorials.adapter = adapter

        ViewUtils.setOnSafeClick(binding.imgBack) { requireActivity().onBackPressed() }

        // Each successful emission replaces the whole list; on error the previous items stay
        // shown.
        viewModel.getNews(true, "-webContent")
            .onSuccess {
                items.clear()
                items.addAll(it)
                // A full refresh is used because the list is cleared and refilled, with no
                // per-item change tracking.
                binding.recyclerViewTutorials.adapter?.notifyDataSetChanged()
            }
            .onError { error ->
                alertError(error.message)
            }
            .launchIn(lifecycleScope)
    }

    companion object
}
