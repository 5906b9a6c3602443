/*
 * Property delegate that binds a dialog screen's view on first read and releases it whenever that
 * view's lifecycle is destroyed. When the fragment is created, a nested observer watches the
 * stream of view lifecycle owners and adds this delegate to each new one. Its ON_DESTROY then runs
 * disposeEvents and drops the cached binding, so the next read binds the newly created view.
 */
package viewbinding

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import app.ui.fragment.BaseScreenFragment
import app.viewbinding.checkMainThread
import kotlin.reflect.KProperty

@Suppress("unused")
class DialogFragmentViewBinding<T : ViewBinding>(
    private val fragment: BaseScreenFragment,
    private val viewBinder: (View) -> T,
    private val disposeEvents: (T) -> Unit
) : LifecycleObserver {
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(DialogLifecycleObserver(fragment, this))
    }

    operator fun getValue(thisRef: BaseScreenFragment, property: KProperty<*>): T {
        checkMainThread()

        binding?.let { return it }

        // DESTROYED ranks below INITIALIZED, so a read after the view was torn down is rejected.
        if (!fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Fragment views are destroyed.")
        }

        val view = thisRef.requireView()
        return viewBinder(view).also { this.binding = it }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun disposeBinding() {
        binding?.let { disposeEvents(it) }

        // Cleared only after disposeEvents, so the callback still receives the old binding.
        binding = null
    }

    /**
     * Clears the references to the ViewBinding instance when the Fragment's view is destroyed.
     *
     * Without this, we can leak Views between the onDestroyView and onDestroy calls.
     */
    class DialogLifecycleObserver(
        private val fragment: BaseScreenFragment,
        private val binding: DialogFragmentViewBinding<*>
    ) : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            // Observed with the fragment as owner, so the subscription ends when the fragment is
            // destroyed.
            fragment.viewLifecycleOwnerLiveData.observe(fragment, DialogViewLifecycleOwnerObserver(binding))
        }

        class DialogViewLifecycleOwnerObserver(private val binding: DialogFragmentViewBinding<*>) :
            Observer<LifecycleOwner?> {
            override fun onChanged(viewLifecycleOwner: LifecycleOwner?) {
                viewLifecycleOwner!!.lifecycle.addObserver(binding)
            }
        }
    }
}
