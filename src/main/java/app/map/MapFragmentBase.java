/*
 * Hilt base for the main map screen that builds its FragmentComponentManager on demand, wraps the
 * fragment's context and inflater in the component context, and fires a one-time callback on first
 * attach. Either onAttach overload builds the wrapped context, then, when injected is still false,
 * sets it and calls onReady on the generated component cast to MapReadyListener. getContext
 * returns the wrapped context, and ViewModels use Hilt's fragment factory over the default.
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

public abstract class MapFragmentBase extends BaseScreenFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock and again inside it, so concurrent callers share a single
        // manager; volatile makes the first read see a finished one.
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
        // Rejects a second attach to an activity other than the one the wrapper was made for.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        // onReady runs only on the first attach because injected is never cleared.
        if (!this.injected) {
            this.injected = true;
            // The component must implement MapReadyListener, or the cast throws.
            MapReadyListener injector = (MapReadyListener) this.generatedComponent();
            injector.onReady();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation goes through the component wrapper so views get the same context as
        // getContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public ContextWrapper componentContext;
    public boolean useFallbackContext;

    public final void initComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // useFallbackContext is captured only when the wrapper is first built.
            this.useFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the fallback flag off, callers get null instead of a stale
        // wrapper.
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
            MapReadyListener injector = (MapReadyListener) this.generatedComponent();
            injector.onReady();
        }
    }

    public MapFragmentBase() {
        super(com.fenrimex.android.R.layout.fragment_map);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
