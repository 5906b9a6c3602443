/*
 * Shows the roadside-assistance dialog, binding its close icon and two text options by hand and
 * attaching one click listener to each. onCreateView inflates the layout, checks each required
 * view in turn and builds the binding, failing with the name of the first missing view.
 * onViewCreated then wires the close, near-me and call-agent handlers, and each one gets this
 * dialog so it can reach the parent fragment and fragment manager.
 */
package roadside

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import app.binding.ItemHeaderBinding
import app.extensions.ViewUtils
import com.fenrimex.android.R

class RoadsideAssistantDialog : DialogFragment() {
    private lateinit var binding: ItemHeaderBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View =
            inflater.inflate(R.layout.fragment_roadside_assistant_dialog, container, false)
        // Tracks which required view is checked, for the error message below.
        var missingId = R.id.btnClose
        val imageView = view.findViewById<AppCompatImageView>(R.id.btnClose)
        if (imageView != null) {
            // missingId is advanced before each lookup, so a null result names that exact view;
            // for example, a missing tvCallAgent leaves missingId at R.id.tvCallAgent when the
            // exception is thrown.
            missingId = R.id.guideLine
            val guideLine = view.findViewById<Guideline>(R.id.guideLine)
            if (guideLine != null) {
                missingId = R.id.tvCallAgent
                val callAgent = view.findViewById<AppCompatTextView>(R.id.tvCallAgent)
                if (callAgent != null) {
                    missingId = R.id.tvRoadsideNearMe
                    val roadsideNearMe = view.findViewById<AppCompatTextView>(R.id.tvRoadsideNearMe)
                    if (roadsideNearMe != null) {
                        // The guideline is looked up only to require that it exists; the binding
                        // takes the root, the close icon and both texts. The root must be a
                        // ConstraintLayout, or the cast throws.
                        binding = ItemHeaderBinding(view as ConstraintLayout, imageView, callAgent, roadsideNearMe)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * binding is assigned only in onCreateView, which must run first. textView2 is the near-me
     * text and textView the call-agent text.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setOnClick(
            binding.imageView,
            OnCloseClickListener(this)
        )
        ViewUtils.setOnClick(
            binding.textView2,
            OnRoadsideNearMeClickListener(this)
        )
        ViewUtils.setOnClick(
            binding.textView,
            OnCallAgentClickListener(this)
        )
    }

    companion object
}
