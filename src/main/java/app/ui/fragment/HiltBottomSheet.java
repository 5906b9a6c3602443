/*
 * Adds Hilt dependency injection to a Material bottom-sheet dialog fragment. It lazily builds one
 * FragmentComponentManager, wraps the fragment context and layout inflater so lookups resolve
 * through that component, and sends default ViewModel creation through Hilt's fragment factory.
 * Either onAttach overload first makes sure the wrapped context exists, then injects the sheet
 * through the SheetInjector hook; the injected flag stops repeated attaches from injecting again.
 * getContext returns the wrapped context instead of the raw one, and returns null while the raw
 * context is null unless the context-fix flag was read as disabled.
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

public abstract class HiltBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;

    // Set once the generated component has injected this sheet.
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock, together with the volatile field, means only
        // one manager is created even if threads race here.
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
            // contextReady records whether the fragment-context fix is disabled; when the raw
            // context is null, getContext uses it to decide whether to return the cached wrapper
            // anyway.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContext = this.hiltContext;
        // Rejects re-attachment to a different activity, because the cached wrapper would still
        // point at the first one.
        Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureHiltContext();
        if (!injected) {
            injected = true;
            ((SheetInjector) generatedComponent()).injectSheet();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        ensureHiltContext();
        if (!injected) {
            injected = true;
            ((SheetInjector) generatedComponent()).injectSheet();
        }
    }

    public final Object componentLock = new Object();

    public ContextWrapper hiltContext;
    public boolean contextReady;

    @Override
    public final Context getContext() {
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
}
