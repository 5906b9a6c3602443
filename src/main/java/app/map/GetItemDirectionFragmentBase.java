/*
 * Hilt base for the item-direction screen that creates its FragmentComponentManager lazily, wraps
 * the fragment's context and inflater in the component context, and injects once on first attach.
 * Both onAttach overloads build the wrapped context, then, guarded by injected, cast the generated
 * component to Injectable and call inject. getContext hands out the wrapped context, building it
 * on demand, and ViewModels come from Hilt's fragment factory layered over the default one.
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

public abstract class GetItemDirectionFragmentBase extends BaseScreenFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check under the lock stops two threads from each building one.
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
        // Fails when the fragment is attached again to an activity other than the one its wrapped
        // context was built from.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        // injected is never reset, so a later attach doesn't inject a second time.
        if (!this.injected) {
            this.injected = true;
            // The component must implement Injectable, or the cast throws.
            Injectable injector = (Injectable) this.generatedComponent();
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the component-wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public ContextWrapper componentContext;
    public boolean useFallbackContext;

    public final void initComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // The fallback flag is read only once, when the wrapper is first built.
            this.useFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached, null is returned unless the fallback flag is set; then the cached
        // wrapper is returned, built on demand if absent.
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
            Injectable injector = (Injectable) this.generatedComponent();
            injector.inject();
        }
    }

    public GetItemDirectionFragmentBase() {
        super(com.fenrimex.android.R.layout.fragment_get_item_direction);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
