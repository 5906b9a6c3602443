package vehicle.service

import android.os.Bundle
import android.view.View
import app.binding.FragmentServiceBinding
import app.extensions.hide
import app.extensions.setOnClick
import app.extensions.show
import app.ui.fragment.BaseViewModel
import app.viewbinding.ViewBindingFactories
import g.e_2

class ServiceFragment : BaseServiceFragment() {

    val binding: FragmentServiceBinding by ViewBindingFactories.viewBindingForView(this, FragmentServiceBinding::bind)

    /**
     * Registered as a property so the launcher exists before the fragment is started, as
     * activity-result registration requires.
     */
    private val intentLauncher = registerForActivityResult(e_2(), ServiceResultCallback(this))

    private var infoShown: Boolean = false

    override val viewModel: BaseViewModel?
        get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.adapter = VehiclePagerAdapter(childFragmentManager)
        binding.tabService.setupWithViewPager(binding.viewPager)

        binding.run {
            imgInfo.setOnClick {
                ServiceInfoDialog().l(childFragmentManager, ServiceInfoDialog::class.java.simpleName)
            }

            // Page changes are forwarded so the info icon can follow the selected tab.
            viewPager.b(PageChangeHandler(this@ServiceFragment))
        }
    }

    fun setInfoVisible(visible: Boolean) {
        // Only the maintenance tab records its visibility; the icon itself is shown or hidden on
        // every tab.
        if (binding.viewPager.currentItem == VehiclePagerAdapter.Tab.MAINTENANCE.ordinal) {
            infoShown = visible
        }
        binding.imgInfo.apply { if (visible) show() else hide() }
    }

    companion object
}
