/*
 * Handles the taps on the service detail options sheet. Delete swaps the options view for a
 * confirmation view, and cancel on the confirmation swaps it back. A confirmed delete or an edit
 * hands the work to the parent ServiceDetailFragment, and both close the sheet. The listeners
 * share the sheet's binding and take the parent from parentFragment.
 */
package app.servicedetail

import android.os.Bundle
import android.view.View
import app.extensions.hide
import app.extensions.show
import com.fenrimex.android.databinding.FragmentOptionServiceDetailBinding
import com.fenrimex.android.ui.service.detail.ServiceDetailFragment
import manualinput.SelectServiceDialogFragment

/** Cancel: closes the options sheet. */
internal class CancelClickListener(private val fragment: ServiceOptionFragment) : (View) -> Unit {
    /**
     * Closes the sheet without changing anything else.
     */
    override fun invoke(view: View) = fragment.dismiss()
}

/** Delete: asks for confirmation first. */
internal class DeleteClickListener(private val binding: FragmentOptionServiceDetailBinding) : (View) -> Unit {
    /**
     * Nothing is deleted yet. The two views are swapped so the user must confirm.
     */
    override fun invoke(view: View) {
        binding.viewOptions.hide()
        binding.viewConfirm.show()
    }
}

/** Cancel on the confirmation: back to the options. */
internal class CancelConfirmClickListener(private val fragment: ServiceOptionFragment) : (View) -> Unit {
    /**
     * Restores the options view. The car is not touched.
     */
    override fun invoke(view: View) {
        fragment.binding.viewConfirm.hide()
        fragment.binding.viewOptions.show()
    }
}

/** Delete confirmed: the detail screen deletes the car (DELETE vehicles/{id}) and goes back. */
internal class DeleteConfirmClickListener(private val fragment: ServiceOptionFragment) : (View) -> Unit {
    /**
     * The sheet closes even when its parent is not a ServiceDetailFragment, in which case nothing
     * is deleted.
     */
    override fun invoke(view: View) {
        (fragment.parentFragment as? ServiceDetailFragment)?.requestDeleteVehicle()
        fragment.dismiss()
    }
}

/** Edit: the car form with this car, hosted by the detail screen (which reloads the car when saved). */
internal class EditClickListener(private val fragment: ServiceOptionFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // When there is no detail screen parent, it returns without opening the form or closing
        // the sheet.
        val detail = fragment.parentFragment as? ServiceDetailFragment ?: return
        val form = SelectServiceDialogFragment()
        // The vehicle goes to the form as the sheet holds it, even when null.
        form.arguments = Bundle().apply { putParcelable("vehicle", fragment.vehicle) }
        // The form goes on the detail screen's child manager, not the sheet's, because the sheet
        // is dismissed next and its child fragments would go with it.
        form.show(detail.childFragmentManager, SelectServiceDialogFragment::class.java.name)
        fragment.dismiss()
    }
}
