/*
 * Helpers for slide transitions and for collecting a Flow tied to the fragment's view lifecycle.
 */
package app.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenrimex.android.R
import kotlinx.coroutines.flow.Flow

/// --------------------------------
/// FragmentTransaction
/// --------------------------------

fun FragmentTransaction.setSlideAnimations() {
    // Slides in when added and slides out when popped; the zeros leave exit and pop-enter
    // unanimated.
    setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right)
}

/// --------------------------------
/// Fragment
/// --------------------------------

fun <T> Fragment.collectFlow(targetFlow: Flow<T>, collectBlock: (T) -> Unit) {
    this.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            // Each published view lifecycle owner starts a collection in that view's scope, paused
            // while not resumed and cancelled when the view is destroyed.
            viewLifecycleOwnerLiveData.observe(this@collectFlow) {
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    targetFlow.collect { collectBlock(it) }
                }
            }
        }
    })
}
