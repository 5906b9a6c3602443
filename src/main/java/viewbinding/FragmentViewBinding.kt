/*
 * Delegate for a fragment property that creates a view binding from the current view on first
 * access and caches it until the view lifecycle ends. Fragment creation triggers a nested observer
 * that registers this delegate on each view lifecycle owner that the fragment publishes. That
 * view's ON_DESTROY hands the binding to disposeEvents and clears the cache, so a later view gets
 * a fresh binding.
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
import androidx.fragment.app.Fragment
import app.viewbinding.checkMainThread
import kotlin.reflect.KProperty

@Suppress("unused")
class FragmentViewBinding<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBinder: (View) -> T,
    private val disposeEvents: (T) -> Unit
) : LifecycleObserver {
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(FragmentLifecycleObserver(fragment, this))
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        checkMainThread()

        // A cached binding is returned without checking the view lifecycle.
        binding?.let { return it }

        // A destroyed view lifecycle is below INITIALIZED, so access after teardown throws here.
        if (!fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Fragment views are destroyed.")
        }

        val view = thisRef.requireView()
        return viewBinder(view).also { this.binding = it }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun disposeBinding() {
        binding?.let { disposeEvents(it) }

        // Reset after disposeEvents runs, letting it use the outgoing binding.
        binding = null
    }

    /**
     * Clears the references to the ViewBinding instance when the Fragment's view is destroyed.
     *
     * Without this, we can leak Views between the onDestroyView and onDestroy calls.
     */
    class FragmentLifecycleObserver(
        private val fragment: Fragment,
        private val binding: FragmentViewBinding<*>
    ) : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            // The fragment is the LiveData owner, so observation stops with the fragment's own
            // destruction.
            fragment.viewLifecycleOwnerLiveData.observe(fragment, ViewLifecycleOwnerObserver(binding))
        }

        class ViewLifecycleOwnerObserver(private val binding: FragmentViewBinding<*>) :
            Observer<LifecycleOwner?> {
            override fun onChanged(viewLifecycleOwner: LifecycleOwner?) {
                viewLifecycleOwner!!.lifecycle.addObserver(binding)
            }
        }
    }
}
