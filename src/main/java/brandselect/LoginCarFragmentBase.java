/*
 * Hilt base for the car login fragment. It builds the fragment's component lazily, injects the
 * fragment once on attach, and wraps the context and layout inflater so Hilt can resolve
 * dependencies through them. The context wrapper is made on first need and then kept. The injected
 * flag limits injection to one run, even though both onAttach overloads may run.
 */
package brandselect;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.fragment.BaseScreenFragment;
import com.fenrimex.android.R;
import com.fenrimex.android.ui.garage.select.LoginCarFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt injection base for LoginCarFragment.
 */
public abstract class LoginCarFragmentBase extends BaseScreenFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public boolean contextFixEnabled;

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking: the volatile field lets later calls skip the lock, and
        // the second check stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    public LoginCarFragmentBase() {
        super(R.layout.fragment_login_car);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a wrapper already exists for a different activity, so
        // re-attaching this instance to a new activity fails here.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        if (!this.injected) {
            this.injected = true;
            LoginCarInjector injector = (LoginCarInjector) this.generatedComponent();
            injector.injectLoginCarFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment, so they can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // With no host context, null comes back unless contextFixEnabled is true. In that case
        // initComponentContext runs and componentContext, kept from an earlier attach, is
        // returned.
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        } else {
            this.initComponentContext();
            return this.componentContext;
        }
    }

    public final void initComponentContext() {
        // Runs once; later calls keep the first wrapper and flag even if the host context changes.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach(context) may call the onAttach(Activity) overload above, which injects
        // first; the flag then skips this second attempt.
        super.onAttach(context);
        this.initComponentContext();
        if (!this.injected) {
            this.injected = true;
            LoginCarInjector injector = (LoginCarInjector) this.generatedComponent();
            injector.injectLoginCarFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the default one, so view models Hilt knows about are
        // built from the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
