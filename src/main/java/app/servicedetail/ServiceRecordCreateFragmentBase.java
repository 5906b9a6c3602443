/*
 * Base for the service record creation fragment, built on Hilt. It inflates
 * fragment_service_record_create, gives the fragment and its layout inflater a context wrapped
 * around the fragment component, and routes view model creation through Hilt's factory. Injection
 * runs once from whichever onAttach overload comes first, after initComponentManager has made the
 * wrapper. The component manager is built lazily with double-checked locking on componentLock, and
 * componentContext is cached after its first creation.
 */
package app.servicedetail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import app.ui.fragment.BaseScreenFragment;
import com.fenrimex.android.R;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ServiceRecordCreateFragmentBase extends BaseScreenFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a manager published inside the lock is fully visible to threads taking the
     * unlocked fast path.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Cached wrapper; once it is non-null, initComponentManager does nothing.
     */
    public ContextWrapper componentContext;
    /**
     * When true, getContext returns the cached wrapper even after the host context becomes null.
     */
    public boolean fromParentContext;
    public final Object componentLock = new Object();
    /**
     * Guards injectRecordCreateFragment so it runs once per instance, even if both onAttach
     * overloads are called.
     */
    public boolean injected = false;

    public ServiceRecordCreateFragmentBase() {
        // Hands the creation layout id to the base fragment for inflation.
        super(R.layout.fragment_service_record_create);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default view model factory
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // No context yet, unless the wrapped context is to be kept
        if (super.getContext() == null && !fromParentContext) {
            return null;
        } else {
            initComponentManager();
            return componentContext;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone see the component-wrapped context instead of the plain
        // host context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initComponentManager() {
        if (componentContext == null) {
            // Wraps the host context only once
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // The flag is computed together with the wrapper and never refreshed afterwards.
            fromParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called when the fragment is attached to its host activity.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is created before the component is requested, so the component has a context
        // to wrap.
        initComponentManager();
        if (!injected) {
            this.injected = true;
            // Dependency Injection happens here
            ((ServiceRecordCreateInjector) generatedComponent()).injectRecordCreateFragment();
        }
    }

    /**
     * Called when the fragment is attached to its host activity (deprecated).
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Check that the injector is not already attached to an incompatible context.
        Preconditions.checkState(
                this.componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Reached only after the activity check passes, so a cached wrapper from another activity
        // fails the check before it is reused.
        initComponentManager();
        if (!injected) {
            this.injected = true;
            // Dependency Injection happens here
            ((ServiceRecordCreateInjector) generatedComponent()).injectRecordCreateFragment();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Using double-checked locking to ensure componentManager is only initialized once
        if (componentManager == null) {
            // The first check avoids the lock once the manager exists; the second, under the lock,
            // keeps creation to a single instance.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
