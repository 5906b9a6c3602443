/*
 * Property delegate that inflates a view binding for an activity and installs its root as the
 * content view once the activity reaches ON_CREATE. The delegate getter and the content view share
 * one binding, because ensureBinding inflates only while binding is null. After setting content it
 * detaches itself from the lifecycle, so the content is set once.
 */
package viewbinding

import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import com.fenrimex.android.ui.base.BaseActivity
import app.viewbinding.checkMainThread
import kotlin.reflect.KProperty

class ActivityViewBinding<T : ViewBinding>(
    private val activity: BaseActivity,
    private val viewBinder: (LayoutInflater) -> T,
    private val beforeSetContent: () -> Unit
) : LifecycleObserver {
    private var binding: T? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    operator fun getValue(thisRef: BaseActivity, property: KProperty<*>): T {
        checkMainThread()
        ensureBinding()
        return binding!!
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun createBinding() {
        ensureBinding()

        // setContent and then removeObserver for activity
        beforeSetContent()
        activity.setContentView(binding?.root)
        activity.lifecycle.removeObserver(this)
        // Called last, after the root is attached and observing has stopped.
        activity.onContentViewSet()
    }

    fun ensureBinding() {
        if (binding == null) {
            val inflater = activity.layoutInflater
            binding = viewBinder(inflater)
        }
    }
}
