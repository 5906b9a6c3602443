/*
 * Shows the service-account screen inside a container activity. showInitialScreen passes a new
 * ServiceAccountFragment to replaceFragment, which adds it to flFragment and then runs the
 * transaction straight away.
 */
package com.fenrimex.android.ui.profile.guideline

import android.widget.FrameLayout
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import com.fenrimex.android.R
import com.fenrimex.android.databinding.ActivityContainerBinding
import com.fenrimex.android.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import p3.viewBinding
import Y7.ContentFragment
import y8.ServiceAccountFragment

@AndroidEntryPoint
class GuidelineActiveServiceAccountActivity : BaseActivity(R.layout.activity_container) {
	private val binding by viewBinding(ActivityContainerBinding::bind)

	override fun getFragmentContainer(): FrameLayout? {
		return null
	}

	override fun showInitialScreen() {
		// The empty block adds no extra setup, and false keeps this first screen off the back
		// stack.
		replaceFragment(ServiceAccountFragment(), false) {}
	}

	// Adds the fragment to the container and runs the transaction at once, allowing state loss.
	fun replaceFragment(
		fragment: ContentFragment,
		addToBackStack: Boolean,
		t: FragmentTransaction.() -> Unit
	) {
		supportFragmentManager.commit(allowStateLoss = true) {
			// Caller setup runs before the add, so options such as animations apply to it.
			t()
			add(R.id.flFragment, fragment, fragment.javaClass.simpleName)
			if (addToBackStack) {
				// The class simple name is both the tag and the back-stack name, so fragments of
				// the same class share it.
				addToBackStack(fragment.javaClass.simpleName)
			}
		}
		supportFragmentManager.executePendingTransactions()
	}
}
