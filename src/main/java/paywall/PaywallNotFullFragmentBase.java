/*
 * Hilt base for the not-full paywall fragment, built on the not-full paywall layout. It sets up
 * dependency injection and wrapped contexts. generatedComponent creates the component manager on
 * first use. Both onAttach overloads then build the component context and inject exactly once,
 * tracked by the injected flag. getContext and onGetLayoutInflater return Hilt-wrapped contexts so
 * that lookups and views resolve through the fragment component. The default ViewModel factory is
 * also wrapped by Hilt.
 */
package paywall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import app.ui.fragment.BaseScreenFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.fenrimex.android.R;

public abstract class PaywallNotFullFragmentBase extends BaseScreenFragment implements GeneratedComponentManager<Object> {
    /**
     * Host context wrapped for Hilt. It is set on the first initComponentContext call and served
     * by getContext.
     */
    public ContextWrapper componentContext;
    /**
     * Taken from the host context. When true, getContext returns the stored wrapper even while the
     * host context is null.
     */
    public boolean disableContextWrapping;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile read avoids the lock once the manager exists, and
        // the recheck inside the lock keeps racing threads from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
        ContextWrapper componentContext = this.componentContext;
        // Rejects a reattach to a different activity than the one the existing wrapper belongs to.
        // On the first attach the wrapper is null, so the check passes.
        Preconditions.checkArgument(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        // Setting the flag before inject keeps repeated attaches, through either overload, from
        // injecting twice.
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) this.generatedComponent();
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapped context so that inflated views can resolve dependencies from
        // the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initComponentContext() {
        // Builds the wrapper only once. A later call with a different host context keeps the first
        // wrapper.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableContextWrapping = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) this.generatedComponent();
            injector.inject();
        }
    }

    public PaywallNotFullFragmentBase() {
        super(R.layout.fragment_paywall_not_full);
    }

    @Override
    public final Context getContext() {
        // The host context is null before attach, so this returns null unless the fix flag was
        // disabled.
        if (super.getContext() == null && !this.disableContextWrapping) {
            return null;
        }
        this.initComponentContext();
        // Returns the wrapper in place of the raw host context.
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
