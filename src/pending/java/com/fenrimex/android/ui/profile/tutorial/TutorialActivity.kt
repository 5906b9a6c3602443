/*
 * Shows the tutorial in a container activity: showInitialScreen registers a back-press callback,
 * then shows a new TutorialFragment off the back stack.
 */
package com.fenrimex.android.ui.profile.tutorial

import A8.BackPressCallback
import A8.TutorialFragment
import android.widget.FrameLayout
import com.fenrimex.android.R
import com.fenrimex.android.databinding.ActivityContainerBinding
import com.fenrimex.android.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import p3.viewBinding

@AndroidEntryPoint
class TutorialActivity : BaseActivity(R.layout.activity_container) {
	private val binding by viewBinding(ActivityContainerBinding::bind)

	override fun getFragmentContainer(): FrameLayout? {
		return null
	}

	override fun showInitialScreen() {
		// With this activity as owner, the callback is active only while the activity is started
		// and is removed when it is destroyed.
		onBackPressedDispatcher.addCallback(
			this,
			BackPressCallback(this)
		)
		showFragment(TutorialFragment.newInstance(), false)
	}
}
