package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c0_2;

import zaltetro.z0_2;
import lc.f_2;
import lc.h_2;
import kc.a_2;
import oc.b_2;

/**
 * Like the sheet base, but getContext, onGetLayoutInflater and the attach hooks can be overridden,
 * with injection routed through injectOnce.
 */
public abstract class OverridableHiltBottomSheet extends com.google.android.material.bottomsheet.b_2 implements b_2 {
    public volatile f_2 componentManager;

    // Set once the generated component has injected this dialog.
    public boolean injected = false;

    @Override
    public final Object c() {
        // Double-checked locking on a volatile field, so only one manager is ever built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.c();
    }

    public final void ensureHiltContext() {
        if (hiltContext == null) {
            hiltContext = new h_2(super.getContext(), this);
            contextReady = ic.a_2.a(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        return inflater.cloneInContext(new h_2(inflater, this));
    }

    public final Object componentLock = new Object();

    public h_2 hiltContext;
    public boolean contextReady;

    @Override
    public Context getContext() {
        // Null before any attach, so no wrapper is built around a missing base context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        ensureHiltContext();
        return hiltContext;
    }

    @Override
    public final c0_2.b_2 getDefaultViewModelProviderFactory() {
        return a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Subclasses may replace this hook; the flag keeps the default to a single injection even when
     * both attach overloads run.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((DialogInjector) c()).injectDialog();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        h_2 hiltContext = this.hiltContext;
        // A repeat attach must come from the same activity the wrapper was built from.
        z0_2.d(hiltContext == null || f_2.b(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureHiltContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        injectOnce();
    }
}
