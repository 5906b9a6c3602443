/*
 * Hosts SelectUnitFragment in a container. It turns the fragment's "request_unit" result into this
 * activity's own RESULT_OK result, with the chosen unit under "result", and then finishes.
 */
package com.fenrimex.android.ui.setting.unit

import android.content.Intent
import android.widget.FrameLayout
import com.fenrimex.android.R
import com.fenrimex.android.databinding.ActivityContainerBinding
import com.fenrimex.android.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.viewbinding.viewBindingForActivity

@AndroidEntryPoint
class SelectUnitActivity : BaseActivity() {
  private val binding by viewBindingForActivity(ActivityContainerBinding::inflate)

  override fun getAdContainer(): FrameLayout = binding.viewAds

  override fun initLayout() {
    setEdgeToEdgeMode()
    addFragment(R.id.frContainer, SelectUnitFragment(), false)
    // While this activity is started, the listener runs inside the fragment's setFragmentResult
    // call. So setResult happens before the fragment's own finish call.
    supportFragmentManager.setFragmentResultListener("request_unit", this) { _, bundle ->
      val resultType = bundle.getString("result")
      setResult(RESULT_OK, Intent().putExtra("result", resultType))
      finish()
    }
  }
}
