/*
 * Base fragment that joins Hilt dependency injection to a fragment using the fragment_key layout.
 * Either onAttach overload builds the context wrapper, then runs injection once through the
 * Initializer cast of the shared component. generatedComponent lazily creates one
 * FragmentComponentManager. getContext, onGetLayoutInflater and the ViewModel factory all route
 * through that manager's wrapper, so code calling them gets the injected context.
 */
package app.keyfragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import com.fenrimex.android.R;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import app.ui.fragment.BaseScreenFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseKeyFragment extends BaseScreenFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentLazy;
    public final Object lock = new Object();
    public boolean injectionDone = false;
    public ContextWrapper componentManager;
    /**
     * Set from the library's get-context flag; when true, getContext keeps returning the wrapper
     * even after the fragment loses its host context.
     */
    public boolean injected;

    public BaseKeyFragment() {
        super(R.layout.fragment_key);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once set, and the second check
        // under the lock stops two threads each creating a manager.
        if (componentLazy == null) {
            synchronized (lock) {
                if (componentLazy == null) {
                    componentLazy = new FragmentComponentManager(this);
                }
            }
        }

        return componentLazy.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentManager;
        // The wrapper survives reattachment, so attaching to a different activity than the one it
        // wraps fails here instead of keeping a stale context.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // Both onAttach overloads can run, and this flag keeps injection to one pass.
        if (!injectionDone) {
            injectionDone = true;
            Initializer initializer = (Initializer) this.generatedComponent();
            initializer.inject();
        }
    }

    public final void initComponentManager() {
        // Created only once; later attaches reuse the wrapper built from the first host context.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater =  super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflated for this fragment see the component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag off, this returns null like a detached fragment,
        // rather than handing out the old wrapper.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // Cast assumes the component implements Initializer; otherwise a ClassCastException is
        // thrown at attach time.
        if (!injectionDone) {
            injectionDone = true;
            Initializer initializer = (Initializer) this.generatedComponent();
            initializer.inject();
        }
    }
}
