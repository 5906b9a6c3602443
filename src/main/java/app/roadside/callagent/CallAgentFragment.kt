package app.roadside.callagent

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenrimex.android.ui.map.roadside.call.BaseInjectableFragment
import com.fenrimex.android.ui.map.roadside.call.CallAgentViewModel
import app.binding.SearchListBinding
import app.extensions.addLineDecoration
import app.extensions.attachHideKeyboardListeners
import app.extensions.onClick
import app.extensions.onError
import app.extensions.onSuccess
import com.fenrimex.android.ui.base.BaseActivity
import app.models.CallAgentItem
import kotlinx.coroutines.flow.launchIn
import app.ui.fragment.BaseViewModel
import app.extensions.withErrorHandling
import app.extensions.withLoading
import response.CallAgentResponse

/**
 * Lists call agents with a state search; tapping a row opens a dial prompt for that agent's
 * number.
 */
class CallAgentFragment : BaseInjectableFragment() {
    lateinit var binding: SearchListBinding
    lateinit var adapterCallAgent: CallAgentAdapter
    val items = ArrayList<CallAgentItem>()
    private val viewModel: CallAgentViewModel by viewModels()

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus is requested before the keyboard listeners are attached, and the dialog window is
        // set to show the soft input.
        binding.editText.requestFocus()
        requireActivity().attachHideKeyboardListeners(binding.root)
        // The adapter filters over items itself, so the list it shows follows every refill.
        adapterCallAgent = CallAgentAdapter(items)
        // A tapped row hands its number to the dial prompt (CallAgentDialogFragment).
        adapterCallAgent.onItemClick = CallNumberClickHandler(this)
        binding.recyclerView.adapter = adapterCallAgent
        binding.recyclerView.addLineDecoration()
        // Close dismisses this sheet, back to the roadside menu under it.
        binding.imageView.onClick(DismissClickHandler(this))
        // Filters the list by state name on every edit.
        binding.editText.addTextChangedListener(SearchTextWatcher(this))
        // Errors go to the view model's error state (withErrorHandling) and show as a banner; a
        // success refills the list, sorted by state.
        viewModel.getCallAgents()
            .withLoading(viewModel)
            .withErrorHandling(viewModel)
            .onSuccess {
                RequestCallAgentsContinuation(this).invokeSuspend(it as? CallAgentResponse)
            }.onError {
                (activity as? BaseActivity)?.showSnackbar(binding.root, it.message)
            }.launchIn(lifecycleScope)

    }

    // Shows the keyboard as soon as the dialog window is set up
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun getSession(): BaseViewModel {
        return viewModel
    }
}
