package app.map;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import zaltetro.PreconditionUtils;

import componentmanager.ContextHolderUtils;
import componentmanager.HiltContextWrapper;

import contextfix.ContextRetentionUtils;

import generated.ComponentOwner;

import app.ui.fragment.BaseScreenFragment;

import viewmodels.ViewModelFactories;

/**
 * Base of MapBottomSheetFragment. Same lazy component and single injection as the other map
 * fragment bases.
 */
public abstract class MapBottomSheetFragmentBase extends BaseScreenFragment implements ComponentOwner {
    public volatile ContextHolderUtils componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Double-checked creation under componentLock. The volatile field makes the new manager
     * visible to other threads.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ContextHolderUtils(this);
                }
            }
        }

        return this.componentManager.component();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach with a different activity fails this check. The context wrapper is never
        // replaced.
        PreconditionUtils.checkState(this.componentContext == null || ContextHolderUtils.unwrapActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        // injected is set before injecting, so the second onAttach overload does not inject again.
        if (!this.injected) {
            this.injected = true;
            // Requires the component to implement BottomSheetInjectable and this to be a
            // MapBottomSheetFragment.
            BottomSheetInjectable injector = (BottomSheetInjectable) this.generatedComponent();
            MapBottomSheetFragment fragment = (MapBottomSheetFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses a wrapper bound to this fragment so views can reach its component.
        return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
    }

    public HiltContextWrapper componentContext;
    public boolean useFallbackContext;

    /**
     * Creates the wrapper only on the first call. The fallback flag is fixed at the same time.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new HiltContextWrapper(context, this);
            this.useFallbackContext = ContextRetentionUtils.isFallbackEnabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null after detach unless the fallback is enabled. If it is, the wrapper from
        // attach is returned instead.
        if (super.getContext() == null && !this.useFallbackContext) {
            return null;
        } else {
            this.initComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        if (!this.injected) {
            this.injected = true;
            BottomSheetInjectable injector = (BottomSheetInjectable) this.generatedComponent();
            MapBottomSheetFragment fragment = (MapBottomSheetFragment) this;
            injector.inject();
        }
    }

    public MapBottomSheetFragmentBase() {
        super(com.fenrimex.android.R.layout.fragment_map_bottom_sheet);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }
}
