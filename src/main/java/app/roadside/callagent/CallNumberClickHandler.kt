package app.roadside.callagent

import android.os.Bundle
import app.extensions.hideKeyboard

class CallNumberClickHandler(private val fragment: CallAgentDialogFragment) : ((String?) -> Unit) {
    /**
     * A null number does nothing. Otherwise hides the keyboard, then shows
     * CallNumberDialogFragment as a child, with the number under "CallNumber".
     */
    override fun invoke(phno: String?) {
        if (phno != null) {
            val activity = (fragment.requireActivity())
            activity.hideKeyboard(fragment.binding.edtCallAgent, fragment.requireActivity())
            val callNumberDialogFragment = CallNumberDialogFragment()
            val bundle = Bundle()
            bundle.putString("CallNumber",phno)
            callNumberDialogFragment.arguments=bundle
            callNumberDialogFragment.l(
                fragment.childFragmentManager,
                CallNumberDialogFragment::class.java.name
            )
        }
    }
}
