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
 * Base for bottom sheets injected through a lazily built component manager, injected once on
 * attach.
 */
public abstract class HiltBottomSheet extends com.google.android.material.bottomsheet.b_2 implements b_2 {
    public volatile f_2 componentManager;

    // Set once the generated component has injected this sheet.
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
        // The wrapper is built once; later calls return the first one.
        if (hiltContext == null) {
            hiltContext = new h_2(super.getContext(), this);
            contextReady = ic.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        h_2 hiltContext = this.hiltContext;
        // A repeat attach must use the same activity the wrapper was built from; a different one
        // means the sheet was retained.
        z0_2.d(hiltContext == null || f_2.b(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureHiltContext();
        // Both onAttach overloads may run, so this flag limits injection to one call.
        if (!injected) {
            injected = true;
            ((SheetInjector) c()).injectSheet();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Views inflated here get the sheet's wrapped context so they can reach its component.
        return inflater.cloneInContext(new h_2(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        ensureHiltContext();
        if (!injected) {
            injected = true;
            ((SheetInjector) c()).injectSheet();
        }
    }

    public final Object componentLock = new Object();

    public h_2 hiltContext;
    public boolean contextReady;

    @Override
    public final Context getContext() {
        // Returns null before any attach, so no wrapper is built around a null base context.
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
}
