package app.roadside.callagent

import android.os.Bundle
import app.extensions.hideKeyboard

class CallNumberClickHandler(private val fragment: CallAgentFragment) : ((String?) -> Unit) {
    /**
     * A null number does nothing. Otherwise hides the keyboard, then shows
     * the call-number dialog (CallAgentDialogFragment) as a child, with the number under
     * "CallNumber".
     */
    override fun invoke(phno: String?) {
        if (phno != null) {
            val activity = (fragment.requireActivity())
            activity.hideKeyboard(fragment.binding.editText, fragment.requireActivity())
            val callNumberDialogFragment = CallAgentDialogFragment()
            val bundle = Bundle()
            bundle.putString("CallNumber",phno)
            callNumberDialogFragment.arguments=bundle
            callNumberDialogFragment.show(
                fragment.childFragmentManager,
                CallAgentDialogFragment::class.java.name
            )
        }
    }
}
