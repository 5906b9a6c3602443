/*
 * Shows a prompt for one phone number passed in the arguments under "CallNumber". The caption
 * shows the number, tapping the caption opens the phone dialer with it filled in, and the primary
 * button closes the prompt. The number is read in onViewCreated, after onCreateView has inflated
 * the binding.
 */
package app.roadside.callagent

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.fenrimex.android.R
import app.binding.ButtonCaptionBinding
import app.extensions.onClick

class CallAgentDialogFragment : DialogFragment() {
    private lateinit var binding: ButtonCaptionBinding
    /**
     * Kept as a field so the caption's click handler can build the tel: URI from it later.
     */
    private var callNumber: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Asks for the soft keyboard to stay visible while this dialog's window is shown; the null
        // checks skip this when there is no dialog window.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        binding = ButtonCaptionBinding.inflate(inflater, container, false)

        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callNumber = arguments?.getString("CallNumber")
        callNumber?.let {
            binding.captionText.text = getString(R.string.text_call_number, it)
        }
        binding.captionText.onClick {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed and the user still places the call.
                data = Uri.parse("tel:${callNumber}")
            }
            startActivity(intent)
        }
        binding.primaryButton.onClick {
            this.dismiss()
        }
    }
}
