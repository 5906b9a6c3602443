package app.onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import zaltetro.PreconditionUtils;

import app.ui.fragment.BaseScreenFragment;

import holders.ComponentOwner;
import retention.ContextRetentionUtils;
import viewmodels.ViewModelFactories;
import wrappers.ContextHolderUtils;
import wrappers.HiltContextWrapper;

/**
 * Fragment base that owns a lazily built component and wraps its context so injected objects see
 * the component.
 */
public abstract class HiltOnboardingFragment
        extends BaseScreenFragment implements ComponentOwner {
    public HiltContextWrapper componentContext;
    public boolean useComponentContext;

    public volatile ContextHolderUtils componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltOnboardingFragment() {
        super(com.fenrimex.android.R.layout.fragment_onboarding);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: componentManager is volatile, so the unsynchronized read sees a
        // fully built instance, and the lock stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null)
                    componentManager = new ContextHolderUtils(this);
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        HiltContextWrapper wrapper = this.componentContext;
        // A second attach is allowed only with the same base activity. A different one means the
        // fragment outlived its first host.
        PreconditionUtils.checkState(wrapper == null || ContextHolderUtils.findBaseContext(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments "
                                + "should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    public final void initializeContext() {
        // The wrapper is built once, on first attach. Later attaches reuse it.
        if (componentContext == null) {
            componentContext = new HiltContextWrapper(super.getContext(), this);
            useComponentContext = ContextRetentionUtils.isRetained(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when detached, unless the fragment was marked as retained at init, in which
        // case the stored wrapper is still handed out.
        if (super.getContext() == null && !useComponentContext)
            return null;
        initializeContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment, so view-level injection can
        // reach it.
        return layoutInflater.cloneInContext(new HiltContextWrapper(layoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void inject() {
        // Injection runs at most once, though both onAttach overloads call it.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            OnboardingFragment fragment = (OnboardingFragment) this;
            injector.inject();
        }
    }
}
