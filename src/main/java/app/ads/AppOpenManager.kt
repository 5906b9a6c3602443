/*
 * Tracks the foreground activity and asks AppOpenAdManager to show an app open ad each time the
 * process returns to the foreground. Activity callbacks keep currentActivity, and CarApp's copy of
 * it, up to date. The process ON_START event then launches a main-thread coroutine that shows the
 * ad on that activity. Both registrations happen in a coroutine started from init.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.fenrimex.android.CarApp
import com.fenrimex.android.ui.paywall.PaywallActivity
import com.fenrimex.android.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class AppOpenManager(private val app: CarApp?) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private var currentActivity: Activity? = null
    private val job = SupervisorJob()

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job + ErrorHandler())

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /**
     * Also copies the started activity into CarApp's currentActivity, which loadBanner compares
     * against.
     */
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity

        activity.toString()
        activity.application.run {
            if(this is CarApp)
                currentActivity = this@AppOpenManager.currentActivity
        }
    }

    override fun onActivityResumed(activity: Activity) {
        activity.toString()
        currentActivity = activity
        activity.application.run {
            if(this is CarApp)
                currentActivity = this@AppOpenManager.currentActivity
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    /**
     * Any destroyed activity clears the tracked one, until the next start or resume sets it again.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    // Shows the app open ad when the app comes to the foreground, except on the splash and paywall screens.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Nothing is shown when no activity is tracked.
        scope.launch {
            currentActivity?.let { activity ->

                if (activity is SplashActivity || activity is PaywallActivity) return@launch
                // The manager is a singleton built from the first activity passed in, so later
                // activities reuse that instance and hand it the activity to show on.
                AppOpenAdManager.getInstance(activity)?.let { manager ->
                    manager.activity = activity
                    // The activity's class name serves as the ad placement; nothing runs after the
                    // ad closes.
                    manager.showAd(activity::class.java.name) {}
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
    }

    // Uncaught coroutine exceptions are ignored.
    private class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }

    init {
        // Registration runs in a coroutine on Dispatchers.Main, so it happens after the
        // constructor returns. A null app skips the activity callbacks but still adds the process
        // observer.
        scope.launch {
            app?.registerActivityLifecycleCallbacks(this@AppOpenManager)
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@AppOpenManager)
        }
    }
}
