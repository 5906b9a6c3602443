/*
 * Hilt base for the map bottom sheet that lazily makes a FragmentComponentManager, wraps context
 * and inflater in the component context, and runs injection once. Each onAttach overload first
 * builds the wrapped context, then on the first attach only casts the generated component to
 * BottomSheetInjectable and calls inject. getContext returns the wrapped context rather than the
 * raw one, and the default ViewModel factory is wrapped by Hilt's fragment factory.
 */
package app.map;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import app.ui.fragment.BaseScreenFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class MapBottomSheetFragmentBase extends BaseScreenFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the recheck inside the lock means only one manager is ever
        // created, even with concurrent first calls.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a retained fragment comes back attached to a different
        // activity.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        // Setting the flag before inject means a re-attach, even with a new activity, skips
        // injection.
        if (!this.injected) {
            this.injected = true;
            // Requires the component to implement BottomSheetInjectable.
            BottomSheetInjectable injector = (BottomSheetInjectable) this.generatedComponent();
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the component wrapper so inflated views resolve through it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public ContextWrapper componentContext;
    public boolean useFallbackContext;

    public final void initComponentContext() {
        // The wrapper and the fallback flag are set together, once, from the base context at that
        // moment.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.useFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A null base context yields null only when the fallback flag is off; with it on, the
        // existing wrapper is returned.
        if (super.getContext() == null && !this.useFallbackContext) {
            return null;
        } else {
            this.initComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        if (!this.injected) {
            this.injected = true;
            BottomSheetInjectable injector = (BottomSheetInjectable) this.generatedComponent();
            injector.inject();
        }
    }

    public MapBottomSheetFragmentBase() {
        super(com.fenrimex.android.R.layout.fragment_map_bottom_sheet);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
