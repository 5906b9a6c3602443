package app.roadside.callagent

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenrimex.android.R
import com.fenrimex.android.ui.map.roadside.call.BaseInjectableFragment
import com.fenrimex.android.ui.map.roadside.call.CallAgentViewModel
import app.binding.SearchListBinding
import extensions.addLineDecoration
import extensions.attachHideKeyboardListeners
import extensions.onClick
import extensions.onError
import extensions.onSuccess
import flows.toFlow
import kotlinx.coroutines.flow.launchIn
import app.ui.fragment.BaseViewModel
import viewstate.withErrors
import viewstate.withLoading

/**
 * Lists call agents with a name search; tapping a row opens a dial prompt for that driver's
 * number.
 */
class CallAgentFragment : BaseInjectableFragment() {
    private lateinit var binding: SearchListBinding
    private lateinit var adapter: InviteMemberFragment
    private val items = ArrayList<Any>()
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
        adapter = InviteMemberFragment(items)
        adapter.itemClickListener = object : InviteMemberFragment.ItemClickListener {
            override fun onItemClick(member: Any?) {
                // A non-Driver row, such as the placeholder, gives a null number, and the dialog
                // is still shown with no number.
                val callNumber = (member as? Driver)?.mobilenumber1
                val fragmentItemCallAgentDialog =  CallAgentDialogFragment()
                val b = Bundle()
                // The key must match the one CallAgentDialogFragment reads back.
                b.putString("CallNumber",callNumber)
                fragmentItemCallAgentDialog.arguments = b
                fragmentItemCallAgentDialog.show(parentFragmentManager)
            }

        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addLineDecoration()
        binding.imageView.onClick {
            // Back navigation needs the host activity to implement Navigation; any other host
            // fails fast here.
            val parent = (requireActivity() as? Navigation)
                ?: throw IllegalStateException("Activity must implement Navigation")
            parent.goBack()
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                val searchTerm = editable.toString()

                // An empty query restores the full list, placeholder row included; a non-empty
                // query keeps only Driver rows whose name contains the text, ignoring case, so the
                // placeholder and unnamed drivers drop out.
                if(searchTerm.isNotEmpty()) {
                    val filteredItems =items.filter {
                        if(it is Driver){
                            it.drivername?.contains(
                                searchTerm,
                                ignoreCase = true
                            ) ?: false
                        }else{
                            false
                        }
                    }
                    // The cast depends on filter returning an ArrayList at runtime.
                    adapter.updateItems(filteredItems as ArrayList<Any?>)
                }else{
                    adapter.updateItems(items)
                }
            }

        })
        viewModel.getCallAgents()
            .toFlow()
            .withLoading(viewModel)
            .withErrors(viewModel)
            .onSuccess {
                val firstMemberItem = getString(R.string.text_add_new_member)
                // The placeholder row is added only while the list is empty, so a later result
                // appends agents without a second placeholder at index 0.
                if (items.isEmpty()) {
                    items.add(EditText(null, firstMemberItem))
                }

                // Results are appended, never replaced, so each emission adds to what is already
                // listed, duplicates included.
                items.addAll(it)
                adapter.updateItems(items)
            }.onError {
                handleException(it)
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
