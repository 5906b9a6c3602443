/*
 * A full-screen sheet that hosts one child fragment for creating a service entry. When the view is
 * made, it picks a service-selection dialog if there is no "service_reminder" argument, and
 * otherwise the record-creation screen for that reminder and the "vehicle" argument. showFragment
 * adds each child into contentFrame through childFragmentManager. showForServiceType adds a
 * creation screen for a chosen ServiceType. A tap on the root view closes the sheet.
 */
package servicecreate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.extensions.ViewUtils
import app.models.ServiceRecord
import app.models.VehicleService
import app.servicedetail.ServiceRecordCreateFragment
import app.ui.fragment.BaseFullScreenSheetFragment
import app.ui.fragment.BaseViewModel
import com.fenrimex.android.R
import app.maintenance.ServiceType

class EventSheetFragment : BaseFullScreenSheetFragment() {

    /**
     * No view model backs this sheet.
     */
    override fun getSession(): BaseViewModel? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootView = view.findViewById<View>(R.id.viewRoot)
        ViewUtils.setOnClick(rootView) {
           dismissSheet()
        }
        val reminder = arguments?.getParcelable<ServiceRecord>("service_reminder")
        val vehicle = arguments?.getParcelable<VehicleService>("vehicle")
        // Only the reminder decides the branch, so a missing vehicle still opens the creation
        // screen, with a null vehicle.
        val frag = if ( reminder == null ) {
            SelectServiceDialogFragment()
        } else {
            ServiceRecordCreateFragment.newInstance(
                arguments?.getParcelable("service_reminder"),
                arguments?.getParcelable("vehicle")
            )

        }

        // After recreation the child fragment manager restores its children itself, so adding
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            showFragment(
                frag, false, {}
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_base_empty, container, false)
    }

    fun dismissSheet() = dismiss()

    /**
     * edit runs before add, so options such as animations set there apply to this add; the tag is
     * the class's simple name, so two children of one class share a tag.
     */
    fun showFragment(fragment: Fragment, addToBackstack: Boolean, edit: FragmentTransaction.() -> Unit)  {
        val transaction = childFragmentManager.beginTransaction().apply {
            edit()
            add(
                R.id.contentFrame,
                fragment,
                fragment.javaClass.simpleName
            )
            if ( addToBackstack ) {
                addToBackStack(fragment.javaClass.simpleName)
            }
        }
        transaction.commit()
    }

    /**
     * The new screen is added, not replaced, over any child already in contentFrame, and it is
     * kept off the back stack.
     */
    fun showForServiceType(serviceType: ServiceType) {
        showFragment(
            ServiceRecordCreateFragment.newInstance(
                ServiceRecord(
                    serviceType = serviceType.value
                )
            ,
            arguments?.getParcelable("vehicle")
            ), false, {}
        )
    }

}
