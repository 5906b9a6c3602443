/*
 * Adds Hilt injection to a Material bottom-sheet dialog fragment in the same way as
 * HiltBottomSheet, but leaves getContext, the inflater hook, injectOnce and both onAttach
 * overloads open for subclasses to override. A FragmentComponentManager is created lazily under
 * componentLock, the fragment context and inflater are wrapped so lookups resolve through it, and
 * default ViewModels come from Hilt's fragment factory. Attaching builds the wrapped context and
 * then calls injectOnce, which injects through the DialogInjector hook only while the injected
 * flag is still false.
 */
package app.ui.fragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class OverridableHiltBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;

    // Set once the generated component has injected this dialog.
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the second check inside the lock keep concurrent first calls
        // from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureHiltContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final Object componentLock = new Object();

    public ContextWrapper hiltContext;
    public boolean contextReady;

    @Override
    public Context getContext() {
        // Before attachment the raw context is null, so this returns null unless the
        // fragment-context fix was found disabled, in which case the cached wrapper is returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        ensureHiltContext();
        return hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((DialogInjector) generatedComponent()).injectDialog();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContext = this.hiltContext;
        // Fails if the sheet is attached again to another activity, because the cached wrapper is
        // tied to the first one.
        Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureHiltContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        injectOnce();
    }
}
