/*
 * Dependency graph of the app. AppComponent owns the lazily created VehicleStorage and network
 * repository, and it publishes itself in a static field when it is constructed. ActivityComponent
 * is made per activity or fragment and answers every injector interface with the same inject call.
 * That call sets fields only on SplashActivity and PaywallActivity. Fragment components come from
 * fragmentComponentBuilder and share the same AppComponent.
 */
package com.fenrimex.android

import androidx.fragment.app.Fragment
import app.network.NetworkModule
import app.network.flow.VehicleStorage
import appinjection.com_fenrimex_android_Hilt_CarApp_GeneratedInjector
import com.fenrimex.android.ui.paywall.PaywallActivity
import com.fenrimex.android.ui.splash.SplashActivity
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent

/**
 * The app's component, written by hand in place of the one Hilt's processor would generate: it holds the app-wide
 * objects and makes the component of each activity and fragment.
 */
class AppComponent(val app: CarApp) : com_fenrimex_android_Hilt_CarApp_GeneratedInjector, GeneratedComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * Created on first access and shared by everything that reaches this component, including view
     * models through instance; the repository below is built with this same storage.
     */
    val vehicleStorage by lazy { VehicleStorage(app) }
    val networkRepository by lazy { NetworkModule.networkRepository(app, vehicleStorage) }

    init {
        // This runs in the constructor, so building a second AppComponent replaces the static
        // instance, and BaseViewModel's getters then read the newer one.
        instance = this
    }

    /**
     * No-op, so nothing is set on the application through this hook.
     */
    override fun injectCarApp() {}

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * Every call builds a new ActivityComponent; Hilt_BaseActivity caches the one it gets, so one
     * activity keeps one component.
     */
    fun activityComponent(activity: Any) = ActivityComponent(this, activity)

    /**
     * Reading instance before any AppComponent has been constructed throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        /** The component of the running app, for the view models, which Hilt would build through it. */
        lateinit var instance: AppComponent
    }
}

/**
 * The component of one activity or fragment: it knows its target, so its injectors take no argument; each sets the
 * target's @Inject fields. A fragment's component comes from its activity's, through the builder that hilt-android's
 * FragmentComponentManager asks for.
 */
class ActivityComponent(private val app: AppComponent, private val target: Any) : GeneratedComponent,
    FragmentComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    DefaultViewModelFactories.FragmentEntryPoint,
    app.onboarding.OnboardingComponent, app.onboarding.FragmentInjector, app.ui.fragment.ActivityInjector,
    app.ui.fragment.FragmentInjector, app.ui.fragment.DialogInjector, app.ui.fragment.SheetInjector,
    app.servicedetail.ServiceDetailInjector, app.servicedetail.ServiceDetailFragmentInjector,
    app.servicedetail.ServiceRecordCreateInjector, app.vin.technical.VINTechnicalComponent,
    app.vin.technical.VinCheckFragmentInjector, app.vin.technical.TechnicalResultFragmentInjector,
    app.keyfragment.Initializer, app.map.Injectable, app.map.BottomSheetInjectable, app.screens.ComponentInjector,
    app.screens.VinFragmentInjector, app.screens.ServiceRecordFragmentInjector,
    app.screens.ServiceRecordActivityInjector, paywall.FragmentInjector, paywall.FragmentInjectorComponent,
    paywall.PaywallActivityInjectorComponent, servicecreate.Injectable, brandselect.AddVehicleInjector,
    brandselect.SelectBrandInjector, brandselect.SelectVehicleInjector, brandselect.LoginCarInjector,
    jalnenia.VINBasicResultEntryPoint, app.main.MainInjector, app.zentezo.RecallComponent, garageinjection.GarageInjector,
    app.manageaccess.callbacks.InviteMemberInjector, app.manageaccess.callbacks.ManageAccessInjector,
    app.manageaccess.callbacks.RevokeMemberInjector, app.map.MapReadyListener, app.roadside.callagent.ComponentManager,
    tutorialinjection.TutorialActivityInjector {

    // Dispatches on the target's runtime type, and both branches hand over the app-wide
    // VehicleStorage. Every other target gets nothing, so a new injected field on any other class
    // needs a new branch here.
    override fun inject() {
        when (target) {
            is SplashActivity -> target.presenter = app.vehicleStorage
            is PaywallActivity -> target.localRepository = app.vehicleStorage
        }
    }

    // Every injector method below, whatever its name or argument, just calls inject, so the target
    // fixed at construction decides what is set; the PaywallActivity argument is ignored.
    override fun inject(activity: PaywallActivity) = inject()
    override fun injectActivity() = inject()
    override fun injectFragment() = inject()
    override fun injectDialog() = inject()
    override fun injectSheet() = inject()
    override fun injectDetailFragment() = inject()
    override fun injectRecordCreateFragment() = inject()
    override fun injectServiceRecordHistoryFragment() = inject()
    override fun injectServiceRecordHistoryActivity() = inject()
    override fun injectAddVehicleActivity() = inject()
    override fun injectSelectBrandFragment() = inject()
    override fun injectSelectVehicleFragment() = inject()
    override fun injectLoginCarFragment() = inject()
    override fun injectVINBasicResultActivity() = inject()
    override fun injectMainActivity() = inject()
    override fun injectGarageActivity() = inject()
    override fun injectInviteMemberActivity() = inject()
    override fun injectManageAccessActivity() = inject()
    override fun injectRevokeMemberActivity() = inject()
    override fun onReady() = inject()
    override fun injectTutorialActivity() = inject()

    // Each call returns a fresh builder, and fragment must be called before build, or the !!
    // throws NullPointerException.
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        private var fragment: Fragment? = null
        override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }
        // The fragment's component targets the fragment itself, so inject on it matches neither
        // branch and sets nothing.
        override fun build(): FragmentComponent = ActivityComponent(app, fragment!!)
    }

    /** No view model takes injected arguments, so every one comes from the fragment's own factory. */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(emptySet(), null)
}
