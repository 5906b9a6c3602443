/*
 * Lets the user pick imperial or metric distance units. Each tap saves the unit through
 * SettingViewModel and moves the checkmark to the chosen row. Leaving by the back image or by the
 * system back press goes through sendResultAndFinish. That method posts the saved unit as the
 * "request_unit" result and finishes the activity. The back callback is tied to the view
 * lifecycle, so it stops taking back presses once the view is destroyed.
 */
package com.fenrimex.android.ui.setting.unit

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentSelectUnitBinding
import com.fenrimex.android.ui.setting.SettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.ViewUtils
import app.models.DistanceUnit
import app.ui.fragment.BaseScreenFragment
import app.viewbinding.viewBindingForView

@AndroidEntryPoint
class SelectUnitFragment : BaseScreenFragment(R.layout.fragment_select_unit) {
  private val binding by viewBindingForView(FragmentSelectUnitBinding::bind)
  val viewModel: SettingViewModel by viewModels()
  /**
   * Alias of viewModel. The code below and the companion read the unit through it.
   */
  val settingViewModel get() = viewModel

  override fun getSession() = viewModel
  /**
   * Enabled from the start, so every back press while the view exists is taken over and never
   * falls through to the default back handling.
   */
  private val backCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = sendResultAndFinish(this@SelectUnitFragment)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    
    binding.apply {
      tvTitle.text = getString(R.string.unit)
      updateCheckmarks()

      ViewUtils.setOnSafeClick(imgBack) { sendResultAndFinish(this@SelectUnitFragment) }

      ViewUtils.setOnSafeClick(tvImperial) {
        settingViewModel.saveCurrentUnit(DistanceUnit.IMPERIAL.nameUnit)
        updateCheckmarks()
      }

      ViewUtils.setOnSafeClick(tvMetric) {
        settingViewModel.saveCurrentUnit(DistanceUnit.METRIC.nameUnit)
        updateCheckmarks()
      }

    }
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
  }

  /**
   * Reads the saved unit back from the view model rather than using the tapped row, so the marks
   * always show what was stored. Any value other than the metric name marks imperial.
   */
  fun updateCheckmarks() {
    val choicedUnit = settingViewModel.distanceUnit
    val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_checkmark)
    val unselectedView: TextView
    if (choicedUnit == DistanceUnit.METRIC.nameUnit) {
      unselectedView = binding.tvImperial
      binding.tvMetric.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)

    } else {
      unselectedView = binding.tvMetric
      binding.tvImperial.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    // Clears the drawable on the other row, so only one row keeps a checkmark after a switch.
    unselectedView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
  }

  companion object {
    /**
     * Sends the unit held in the view model at the moment of the call, which reflects any taps
     * made on this screen.
     */
    fun sendResultAndFinish(fragment: SelectUnitFragment) {
      val result = Bundle().apply { putString("result", fragment.settingViewModel.distanceUnit) }
      fragment.setFragmentResult("request_unit", result)
      fragment.requireActivity().finish()
    }
  }
}
