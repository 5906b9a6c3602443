/*
 * Hosts a two-page pager of vehicle maintenance and vehicle history, with the tab strip bound to
 * it and an info icon that opens ServiceInfoDialog. PageChangeHandler and ServiceResultCallback
 * both receive this fragment, and ServiceResultCallback changes the pager through its public
 * binding. setInfoVisible toggles the icon on any tab but records the state in infoShown only on
 * the maintenance tab.
 */
package vehicle.service

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentServiceBinding
import app.extensions.hide
import app.extensions.setOnClick
import app.extensions.show
import app.ui.fragment.BaseScreenFragment
import app.ui.fragment.BaseViewModel
import app.viewbinding.viewBindingForView

class ServiceFragment : BaseScreenFragment(R.layout.fragment_service) {

    val binding: FragmentServiceBinding by viewBindingForView(FragmentServiceBinding::bind)

    /**
     * Registered while the fragment is being constructed, because the result API must be
     * registered before the fragment starts; a RESULT_OK result switches the pager to the
     * maintenance tab.
     */
    private val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ServiceResultCallback(this))

    var infoShown: Boolean = false

    override fun getSession(): BaseViewModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // childFragmentManager ties the page fragments to this fragment. The adapter is set first
        // so that setupWithViewPager builds the tabs from its page titles.
        binding.viewPager.adapter = VehiclePagerAdapter(childFragmentManager)
        binding.tabService.setupWithViewPager(binding.viewPager)

        binding.run {
            imgInfo.setOnClick {
                ServiceInfoDialog().show(childFragmentManager, ServiceInfoDialog::class.java.simpleName)
            }

            viewPager.addOnPageChangeListener(PageChangeHandler(this@ServiceFragment))
        }
    }

    fun setInfoVisible(visible: Boolean) {
        // Example: on the history tab (currentItem 1), the icon is still shown or hidden, but
        // infoShown keeps the value last set on the maintenance tab.
        if (binding.viewPager.currentItem == VehiclePagerAdapter.Tab.MAINTENANCE.ordinal) {
            infoShown = visible
        }
        binding.imgInfo.apply { if (visible) show() else hide() }
    }

    companion object {
        fun newInstance() = ServiceFragment()
    }
}
