/*
 * Wires Hilt dependencies into the service-record history fragment, which inflates the
 * fragment_service_record_history layout. Attaching through either onAttach overload wraps the
 * host context once and then field-injects once through ServiceRecordFragmentInjector. getContext
 * and the layout inflater return contexts wrapped around this fragment's component. The component
 * manager is created lazily with double-checked locking and reused by injection and the view-model
 * factory.
 */
package app.screens;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.fragment.BaseScreenFragment;
import com.fenrimex.android.ui.service.history.ServiceRecordHistoryFragment;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for a ServiceRecordHistoryFragment, initialized with the
 * fragment_service_record_history layout as root view resource.
 */
public abstract class ServiceRecordFragmentBase extends BaseScreenFragment
        implements GeneratedComponentManager<Object> {

    /** Context wrapper returned by {@link #getContext()}. */
    public ContextWrapper componentContext;

    /**
     * Creates a new ServiceRecordFragmentBase initialized with the
     * fragment_service_record_history layout as root view resource.
     */
    public ServiceRecordFragmentBase() {
        super(com.fenrimex.android.R.layout.fragment_service_record_history);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Volatile so the first, unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set from the Hilt get-context fix flag; when true, getContext keeps returning the wrapper
     * even after the base context is gone.
     */
    public boolean contextReady;

    /** Set once injection has run. */
    public boolean injected = false;

    /** Initializes the componentContext field. */
    public final void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach with contextReady false, there is no context to wrap, so
        // null is returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureContext();
            return componentContext;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // An existing wrapper must belong to the same activity; attaching to a different activity
        // fails this check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context!"
                + " Hilt Fragments should not be retained.");
        ensureContext();
        // The injected flag limits field injection to the first attach, whichever overload runs.
        if (!this.injected) {
            this.injected = true;
            ServiceRecordFragmentInjector injector = (ServiceRecordFragmentInjector) generatedComponent();
            injector.injectServiceRecordHistoryFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            ServiceRecordFragmentInjector injector = (ServiceRecordFragmentInjector) generatedComponent();
            injector.injectServiceRecordHistoryFragment();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only one manager is ever stored even if several threads ask at
        // once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
            return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloned = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapped around this fragment's component.
        return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
    }

}
