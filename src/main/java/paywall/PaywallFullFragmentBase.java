/*
 * Hilt base for the full paywall fragment, built on the full paywall layout. It wires dependency
 * injection and context wrapping. The component manager is created on the first generatedComponent
 * call. Either onAttach overload then builds the wrapped component context and injects once,
 * guarded by the injected flag. getContext and onGetLayoutInflater hand out Hilt-wrapped contexts,
 * so lookups and inflated views go through the fragment component. The default ViewModel factory
 * is wrapped the same way.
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

public abstract class PaywallFullFragmentBase extends BaseScreenFragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the host context. It is built once in initComponentContext and returned by
     * getContext.
     */
    public ContextWrapper componentContext;
    /**
     * Read from the host context. When true, getContext skips its null check on the host context
     * and returns the stored wrapper.
     */
    public boolean disableContextWrapping;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the second check under the lock stops two threads from each creating one.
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
        // Fails when the fragment is reattached to a different activity than the one its wrapper
        // was built for. A first attach has no wrapper yet and passes.
        Preconditions.checkArgument(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        // The flag is set before inject, so a second attach through either overload does not
        // inject again.
        if (!this.injected) {
            this.injected = true;
            FragmentInjectorComponent injector = (FragmentInjectorComponent) this.generatedComponent();
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapped context so that views inflated here can reach the
        // fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initComponentContext() {
        // Only the first call builds the wrapper. Later calls keep it even if the host context has
        // changed.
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
            FragmentInjectorComponent injector = (FragmentInjectorComponent) this.generatedComponent();
            injector.inject();
        }
    }

    public PaywallFullFragmentBase() {
        super(R.layout.fragment_paywall_full);
    }

    @Override
    public final Context getContext() {
        // Before attach the host context is null, so null is returned unless the fix flag was
        // disabled.
        if (super.getContext() == null && !this.disableContextWrapping) {
            return null;
        }
        this.initComponentContext();
        // Callers always get the wrapper, never the raw host context.
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
