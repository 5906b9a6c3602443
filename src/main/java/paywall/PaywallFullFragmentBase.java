package paywall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import zaltetro.PreconditionUtils;
import components.ComponentManager;
import contextfix.ContextRetentionUtils;
import hilt.ContextHolderUtils;
import hilt.HiltContextWrapper;
import app.ui.fragment.BaseScreenFragment;
import viewmodel.ViewModelFactories;

import com.fenrimex.android.R;
import com.fenrimex.android.ui.paywall.PaywallFragment;

/**
 * Base for the full paywall fragment: wraps its context and injects members once on attach.
 */
public abstract class PaywallFullFragmentBase extends BaseScreenFragment implements ComponentManager {
    public HiltContextWrapper componentContext;
    public boolean disableContextWrapping;
    public volatile ContextHolderUtils componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; componentManager is volatile so other threads see the finished
        // instance.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ContextHolderUtils(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        HiltContextWrapper componentContext = this.componentContext;
        // Fails if the fragment is reattached to a different activity, since the wrapped context
        // would be stale.
        PreconditionUtils.checkArgument(componentContext == null || ContextHolderUtils.unwrap(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        // The flag ensures injection runs once even though both onAttach overloads may be called.
        if (!this.injected) {
            this.injected = true;
            FragmentInjectorComponent injector = (FragmentInjectorComponent) this.generatedComponent();
            PaywallFragment fragment = (PaywallFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the wrapped context so they can reach the fragment's component.
        return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
    }

    public final void initComponentContext() {
        // Created only once; later calls keep the first wrapper.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new HiltContextWrapper(context, this);
            this.disableContextWrapping = ContextRetentionUtils.isRetained(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        if (!this.injected) {
            this.injected = true;
            FragmentInjectorComponent injector = (FragmentInjectorComponent) this.generatedComponent();
            PaywallFragment fragment = (PaywallFragment) this;
            injector.inject();
        }
    }

    public PaywallFullFragmentBase() {
        super(R.layout.fragment_paywall_full);
    }

    @Override
    public final Context getContext() {
        // Returns null when detached unless the context was found retained, in which case the
        // wrapper is still returned.
        if (super.getContext() == null && !this.disableContextWrapping) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
