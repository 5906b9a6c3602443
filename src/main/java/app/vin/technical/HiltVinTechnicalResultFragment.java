/*
 * Hilt base for the VIN technical result fragment: it creates one FragmentComponentManager on
 * first use, injects through TechnicalResultFragmentInjector when the fragment attaches, and
 * replaces the fragment's context and inflater with Hilt wrappers. The injected flag and the
 * cached componentContext are shared by both onAttach overloads, so work done by one is not
 * repeated by the other. getContext needs initComponentContext to have run during attach and then
 * keeps returning the same wrapper.
 */
package app.vin.technical;
import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.ui.fragment.BaseScreenFragment;

public abstract class HiltVinTechnicalResultFragment extends BaseScreenFragment implements GeneratedComponentManager<Object>
{
    /**
     * Set once under componentLock using double-checked locking; volatile guarantees that a thread
     * reading a non-null value also sees the fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Becomes true just before inject, so repeated attaches and the second overload on one attach
     * do not inject again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final android.content.ContextWrapper hiltContextWrapper = componentContext;
        // Throws IllegalStateException when the earlier wrapper points to a different activity,
        // since the cached wrapper is never rebuilt for a new host.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the generated component does not implement
            // TechnicalResultFragmentInjector.
            TechnicalResultFragmentInjector uiVinTechnicalResultFragment = (TechnicalResultFragmentInjector) generatedComponent();
            uiVinTechnicalResultFragment.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated from this cloned inflater get a context bound to this fragment's
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            TechnicalResultFragmentInjector uiVinTechnicalResultFragment = (TechnicalResultFragmentInjector) generatedComponent();
            uiVinTechnicalResultFragment.inject();
        }
    }

    public HiltVinTechnicalResultFragment() {
        super(com.fenrimex.android.R.layout.fragment_vin_technical_result);
    }

    public android.content.ContextWrapper componentContext;

    /**
     * True when FragmentGetContextFix is disabled for the host; getContext then keeps returning
     * the wrapper after detach instead of null.
     */
    public boolean contextReused;

    /**
     * Creates the wrapper only while it is still null, so the wrapper from the first attach stays
     * in use.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReused = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached, as a plain fragment does, unless contextReused is set;
        // contextReused is assigned only together with the wrapper.
        if (super.getContext() == null && !contextReused) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    /**
     * Hilt's fragment factory handles ViewModels that Hilt can inject and passes every other
     * ViewModel to the default factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
