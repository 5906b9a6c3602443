/*
 * Adds Hilt injection to a screen fragment whose layout is the select-service dialog. Either
 * onAttach overload builds the component context wrapper once. Then, guarded by the injected flag,
 * it casts the lazily created generated component to Injectable and calls inject. getContext and
 * onGetLayoutInflater expose that wrapper, and Hilt's fragment factory wraps the view-model
 * factory.
 */
package servicecreate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import app.ui.fragment.BaseScreenFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of the select-service dialog fragment.
 */
public abstract class BaseHiltFragment extends BaseScreenFragment implements GeneratedComponentManager<Object> {
    /**
     * Created by initComponentContext from the base context. It stays null until first attach and
     * is then reused, so later attaches are checked against its activity.
     */
    public ContextWrapper componentManager;

    public boolean disableContextFix;

    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully published manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();

    /**
     * Set before inject runs, so a second attach, or an inject that throws, does not inject again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper hiltContextWrapper = componentManager;
        // The wrapper is kept across attaches, so a fragment attached again to a different
        // activity would still hold the old one's context; this check fails fast instead.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            Injectable injector = (Injectable) generatedComponent();
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component-aware wrapper so views inflated here see the Hilt
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initComponentContext() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            Injectable injector = (Injectable) generatedComponent();
            injector.inject();
        }
    }

    // Layout resource id passed to super constructor.
    public BaseHiltFragment() {
        super(com.fenrimex.android.R.layout.fragment_select_service_dialog);
    }

    @Override
    public final Context getContext() {
        // Returns null only when detached with the context fix enabled; otherwise it builds the
        // wrapper on demand and returns it.
        if (super.getContext() == null && !disableContextFix) {
            return null;
        } else {
            initComponentContext();
            return componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
