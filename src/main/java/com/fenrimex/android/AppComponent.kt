package com.fenrimex.android

import android.app.Activity
import app.network.NetworkModule
import app.network.flow.VehicleStorage
import app.onboarding.OnboardingComponent
import appinjection.com_fenrimex_android_Hilt_CarApp_GeneratedInjector

/**
 * The app's component, written by hand in place of the one Hilt's processor would generate: it holds the app-wide
 * objects, and makes each activity's component, which sets that activity's @Inject fields.
 */
class AppComponent(val app: CarApp) : com_fenrimex_android_Hilt_CarApp_GeneratedInjector {
    val vehicleStorage by lazy { VehicleStorage(app) }
    val networkRepository by lazy { NetworkModule.networkRepository(app, vehicleStorage) }

    init {
        instance = this
    }

    override fun injectCarApp() {}

    fun activityComponent(activity: Activity) = ActivityComponent(this, activity)

    companion object {
        /** The component of the running app, for the view models, which Hilt would build through it. */
        lateinit var instance: AppComponent
    }
}

/**
 * One activity's component: it knows its activity, so its injectors take no argument.
 */
class ActivityComponent(private val app: AppComponent, private val activity: Activity) : OnboardingComponent {
    override fun inject() {
    }
}
