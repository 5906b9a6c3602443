package app.keyfragment

import android.media.MediaPlayer
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.ConfigKey
import app.extensions.click
import app.extensions.formatOneDecimal
import app.extensions.hide
import app.extensions.invisible
import app.extensions.kilometersToMilesIfImperial
import app.extensions.kpaToPsi
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.distanceUnitFor
import app.extensions.show
import app.extensions.toRelativeTimeString
import app.location.LocationTracker
import app.models.BannerContentConfig
import app.models.DistanceUnit
import app.models.Vehicle
import app.models.VehicleInfo
import analytics.model.DisplayCondition
import app.screens.InfoDialogFragment
import app.state.LoginStateHolder
import paywall.ProviderHolder
import app.viewbinding.viewBinding
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentKeyBinding
import com.fenrimex.android.ui.garage.SelectedVehicleLiveData
import com.fenrimex.android.ui.key.KeyViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class KeyFragment : BaseKeyFragment() {

    /**
     * Binding created from the fragment's root view with FragmentKeyBinding.bind; every UI update
     * in this class goes through it.
     */
    val binding: FragmentKeyBinding by viewBinding(FragmentKeyBinding::bind)

    val viewModel: KeyViewModel by viewModels()

    /**
     * Created on the first playLockSound call and reused after that; it stays null if
     * MediaPlayer.create fails.
     */
    private var lockPlayer: MediaPlayer? = null

    /**
     * Same lazy, reused pattern as lockPlayer, but for the unlock sound; only playUnlockSound
     * touches it.
     */
    private var unlockPlayer: MediaPlayer? = null

    companion object {
        fun newInstance() = KeyFragment()
    }

    /**
     * The base class gets the view model as its session object.
     */
    override fun getSession() = viewModel

    /**
     * The vehicle views are filled before the paywall label and click handlers are set up, so the
     * first frame already shows either the empty state or the vehicle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateVehicleInfo()

        // Counts as not premium when the provider has no instance or its enabled flag is false.
        val isPremium = ProviderHolder.provider.getInstance()?.enabled ?: false
        // Takes the first paywall condition whose name matches ICON. For example, data
        // [{name=ICON, value=true}] gives true; a missing config, list or matching entry gives
        // false.
        val isPaywalled = getRemoteConfig()?.paywallCondition?.data
            ?.firstOrNull { it.name == DisplayCondition.ICON.condition }?.value ?: false
        // The access label is shown only when all three hold: not premium, no vehicle selected,
        // and paywalled; otherwise it is hidden.
        if (!isPremium && viewModel.selectedVehicle == null && isPaywalled) {
            binding.tvAccessAllFeature.show()
        } else {
            binding.tvAccessAllFeature.hide()
        }

        binding.apply {
            tvGarage.click(OpenGarageClick(this@KeyFragment))
            imgReload.click(ReloadAnimationClick(this@KeyFragment))

            tvAccessAllFeature.click(IconClickHandler(this@KeyFragment, this))

            tvLock.click(OptionZeroClick(this@KeyFragment))

            tvUnLock.click(OptionOneClick(this@KeyFragment))

            btnAddVehicle.click(AddVehicleClick(this@KeyFragment))

            viewBgService.click(ServiceTabClick(this@KeyFragment))
            viewBgVehicleStatus.click(StatusTabClick(this@KeyFragment))
            viewBgVehicleFinder.click(ResetMainTabClick(this@KeyFragment))
            viewBgManageAccess.click(ManageAccessClick(this@KeyFragment))
            viewBgRoadside.click(RoadsideClick(this@KeyFragment))

            tvTutorial.click(OpenTutorialClick(this@KeyFragment))
            tvFindVIN.click(ReportIssueClick(this@KeyFragment))
            tvSampleVin.click(SendFixedCodeClick(this@KeyFragment))
            imgCheck.click(SubmitCodeClick(this@KeyFragment))

            // Both observers are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed. The vehicle observer ignores the emitted value and rereads the selection
            // through updateVehicleInfo.
            LoginStateHolder.instance.observe(viewLifecycleOwner, KeyFragmentToggleListener(this@KeyFragment))
            SelectedVehicleLiveData.instance.observe(viewLifecycleOwner) { vehicle ->
                updateVehicleInfo()
            }
        }
    }

    /**
     * The dialog reads its mode from the "invalid_code" argument; it is tagged with the fully
     * qualified class name.
     */
    fun showInvalidCodeDialog(invalid: Boolean) {
        InfoDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("invalid_code", invalid)
            }
        }.show(childFragmentManager, InfoDialogFragment::class.java.name)
    }

    /**
     * Runs in two phases. With lockState false it shows the overlay, blocks root clicks, sets
     * progress to 45 and picks red locked or blue unlocked art from animWith. With lockState true
     * it fills to 100, shows the matching message, and clears the overlay after the delay. Root
     * clicks stay blocked until a call with lockState true arrives.
     */
    fun handleResultLocked(lockState: Boolean, animWith: Boolean) {
        binding.apply {
            val duration = 1000L
            if (!lockState) {
                groupLocked.show()
                viewRoot.isClickable = false
                progressLock.setProgress(45)
                tvLocking.hide()
                if (animWith) {
                    imgLocking.setImageResource(R.drawable.ic_locked)
                    imgLocking.setBackgroundResource(R.drawable.bg_locked)
                    progressLock.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorRed1))
                } else {
                    imgLocking.setImageResource(R.drawable.ic_unlocked)
                    imgLocking.setBackgroundResource(R.drawable.bg_unlocked)
                    progressLock.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorBlueC3))
                }
            } else {
                progressLock.setProgress(100)
                if (animWith) {
                    tvLocking.text = getString(R.string.message_locked)
                    tvLocking.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed1))
                } else {
                    tvLocking.text = getString(R.string.message_unlocked)
                    tvLocking.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlueC3))
                }
                tvLocking.show()
                // Hide the lock overlay again after a short delay
                lifecycleScope.launch {
                    // The delay runs in the fragment's lifecycleScope, so it is cancelled if that
                    // lifecycle ends before the 1000 ms pass.
                    delay(duration)
                    groupLocked.hide()
                    viewRoot.isClickable = true
                    progressLock.setProgress(0)
                }
            }
        }
    }

    /**
     * Picks one of three states: no vehicle shows the config banner and empty group; a vehicle
     * without cached info triggers checkLoginAndLoad; a vehicle with info fills fuel, tire,
     * update-time and location views.
     */
    fun updateVehicleInfo() {
        val vehicle: Vehicle? = viewModel.selectedVehicle
        val vehicleInfo: VehicleInfo? = viewModel.getVehicleInfo(vehicle?.id)
        if (vehicle == null) {
            val bannerContent =
                getRemoteConfig()?.readValue(ConfigKey.BANNER_CONTENT_CONFIG, BannerContentConfig::class.java)
            // If the banner config cannot be read, the title views keep whatever text they already
            // had.
            bannerContent?.let {
                binding.tvControlCar.text = bannerContent.title
                binding.tvControlCar2.text = bannerContent.subtitle
            }
            binding.groupEmpty.show()
            binding.scrollView.hide()
        } else {
            binding.groupEmpty.hide()
            binding.scrollView.show()
            binding.tvNameMake.text = vehicle.make ?: ""
            binding.tvYear.text = (vehicle.year).toString()
            binding.tvModel.text = vehicle.model ?: ""
            if (vehicleInfo == null) {
                // On the demo path a successful load calls this method again, which then takes the
                // filled-in branch.
                checkLoginAndLoad()
            } else {
                // The fraction is scaled and truncated; for example, 0.734 becomes 73.4, then 73,
                // shown as "73". A null fuel or percentage shows "N/A".
                binding.tvPercent.text =
                    "${vehicleInfo.fuel?.percentRemaining?.let { (it * 100).toInt().toString() } ?: "N/A"}"

                val rawRange = vehicleInfo.fuel?.range
                // The raw range and the view model's unit go through kilometersToMilesIfImperial;
                // a null result shows "N/A".
                val displayed = kilometersToMilesIfImperial(rawRange, viewModel.distanceUnit)
                binding.tvFuel.text =
                    displayed?.formatOneDecimal() ?: "N/A"

                binding.tvUnit.text = viewModel.distanceUnit.distanceUnitFor(true)
                // Uses the same truncated percentage as the label; missing data gives a progress
                // of 0.
                binding.progressFuel.setProgress(
                    vehicleInfo.fuel?.percentRemaining?.let { (it * 100).toInt() } ?: 0
                )

                // Number of tires whose pressure is above the normal value for the selected unit
                val count = vehicleInfo.tire?.let {
                    var totalIssue = 0
                    // Only an exact match with IMPERIAL.nameUnit uses psi. Any other unit compares
                    // the raw readings with the metric threshold. The count runs from 0 to 4, and
                    // is 0 when there is no tire data.
                    if (viewModel.distanceUnit == DistanceUnit.IMPERIAL.nameUnit) {
                        if (kpaToPsi(it.frontLeft) > (DistanceUnit.IMPERIAL.valueNormal)) totalIssue++
                        if (kpaToPsi(it.frontRight) > (DistanceUnit.IMPERIAL.valueNormal)) totalIssue++
                        if (kpaToPsi(it.backLeft) > (DistanceUnit.IMPERIAL.valueNormal)) totalIssue++
                        if (kpaToPsi(it.backRight) > (DistanceUnit.IMPERIAL.valueNormal)) totalIssue++
                    } else {
                        if (it.frontLeft > (DistanceUnit.METRIC.valueNormal)) totalIssue++
                        if (it.frontRight > (DistanceUnit.METRIC.valueNormal)) totalIssue++
                        if (it.backLeft > (DistanceUnit.METRIC.valueNormal)) totalIssue++
                        if (it.backRight > (DistanceUnit.METRIC.valueNormal)) totalIssue++
                    }
                    totalIssue
                } ?: 0

                // With no issues the label is made invisible rather than hidden, so it keeps its
                // layout space.
                if (count == 0) {
                    binding.imgStatus.hide()
                    binding.tvPreVehicleStatus.invisible()
                } else {
                    binding.imgStatus.show()
                    binding.tvPreVehicleStatus.show()
                    binding.tvPreVehicleStatus.text = getString(R.string.issue, count)
                }

                // A missing update date puts an empty string into the formatted description.
                val updatedDate = vehicleInfo.updatedDate?.toRelativeTimeString() ?: ""
                binding.tvUpdated.text = getString(R.string.description_updated, updatedDate)

                // Location text is empty when the tracker has no instance for this context.
                binding.tvPreLocation.text = LocationTracker.holder.getInstance(requireContext())?.let { LocationTracker.formatDistance(
                    it, vehicleInfo.location,
                    viewModel.distanceUnit
                ) } ?: ""
            }
        }
    }

    /**
     * The demo car is recognised by comparing brandID with the demo_car string resource. Its load
     * errors are swallowed, leaving the views unchanged.
     */
    fun checkLoginAndLoad() {
        if (viewModel.selectedVehicle?.brandID == getString(R.string.demo_car)) {
            viewModel.loadDemoVehicle()
                .onError {
                }.onSuccess {
                    updateVehicleInfo()
                }
                .launchIn(lifecycleScope)
        } else {
            // The make is passed as an empty string when none is selected. Earlier tokenState
            // observers are removed before the new AccessTokenCallback is added, so repeated loads
            // do not stack callbacks.
            ensureValidToken(viewModel.selectedVehicle?.make ?: "") { isLoggedIn ->
                if (isLoggedIn) {
                    val accountInfo =
                        viewModel.getAccessTokenInfo(viewModel.selectedVehicle?.make)
                    val accessToken = accountInfo?.accessToken
                    viewModel.tokenState.removeObservers(viewLifecycleOwner)
                    viewModel.tokenState.observe(viewLifecycleOwner, AccessTokenCallback(this, accessToken))
                } else {
                    // Without a login only a banner is shown and no vehicle data is requested.
                    showBanner(binding.viewRoot, getString(R.string.key_need_login))
                }
            }
        }
    }

    fun playLockSound() {
        // MediaPlayer.create returns null on failure; the early return then skips playback, and
        // the next call tries to create the player again.
        lockPlayer = lockPlayer ?: MediaPlayer.create(context, R.raw.lock)
        if (lockPlayer == null) return
        lockPlayer?.start()
    }

    fun playUnlockSound() {
        // Mirrors playLockSound with the unlock sound and its own player.
        unlockPlayer = unlockPlayer ?: MediaPlayer.create(context, R.raw.unlock)
        if (unlockPlayer == null) return
        unlockPlayer?.start()
    }

    fun onVinEntered(vin: String) {
        binding.edtVIN.setText(vin)
        // Any VIN shorter than 17 characters opens the invalid-code dialog without a network call.
        // For example, a 16-character string fails, while a string of 17 or more characters goes
        // on to checkVin.
        if (vin.length < 17) {
            showInvalidCodeDialog(true)
        } else {
            // The value is read back from the edit text rather than from the parameter, so
            // checkVin receives whatever the field holds after setText.
            val vin = binding.edtVIN.text.toString()
            viewModel.checkVin(vin)
                .onError(VinCheckErrorCoroutine(this))
                .onSuccess(VinCheckRecallCoroutine(this))
                .launchIn(lifecycleScope)
        }
    }

    /**
     * The lock dialog reads its mode from the integer "type" argument and is tagged with the
     * simple class name.
     */
    fun showOptionsDialog(type: Int) {
        LockDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }.show(childFragmentManager, LockDialogFragment::class.java.simpleName)
    }
}
