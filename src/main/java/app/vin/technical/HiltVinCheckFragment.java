package app.vin.technical;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import zaltetro.z0_2;

import app.ui.fragment.BaseScreenFragment;

import com.fenrimex.android.ui.service.history.result.technical.VinTechnicalFragment;

/**
 * Base for the VIN check fragment: wraps its context in a component context and injects once on
 * attach.
 */
public abstract class HiltVinCheckFragment extends BaseScreenFragment implements oc.b_2
{
    public volatile lc.f_2 componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object c() {
        // Double-checked locking; the volatile field lets a thread outside the lock see a fully
        // built manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new lc.f_2(this);
                }
            }
        }
        return componentManager.c();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        lc.h_2 hiltContextWrapper = componentContext;
        // On a repeat attach, the stored wrapper must belong to this same activity; a retained
        // fragment attached to a new one fails here.
        z0_2.d(hiltContextWrapper == null || lc.f_2.b(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // Both onAttach overloads share this flag, so injection happens once per fragment
        // instance.
        if (!injected) {
            injected = true;
            VinCheckFragmentInjector uiVinTechnicalVinCheckFragment = (VinCheckFragmentInjector) c();
            // This cast throws ClassCastException unless the concrete subclass is
            // VinTechnicalFragment.
            VinTechnicalFragment vinTechnicalFragment = (VinTechnicalFragment) this;
            uiVinTechnicalVinCheckFragment.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a context that wraps the fragment.
        return layoutInflater.cloneInContext(new lc.h_2(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            VinCheckFragmentInjector uiVinTechnicalVinCheckFragment = (VinCheckFragmentInjector) c();
            VinTechnicalFragment vinTechnicalFragment = (VinTechnicalFragment) this;
            uiVinTechnicalVinCheckFragment.inject();
        }
    }

    public HiltVinCheckFragment() {
        super(com.fenrimex.android.R.layout.fragment_vin_check_technical);
    }

    public lc.h_2 componentContext;

    public boolean contextReused;

    public final void initComponentContext() {
        // Built only once; later calls keep the first wrapper and the first contextReused value.
        if (componentContext == null) {
            componentContext = new lc.h_2(super.getContext(), this);
            contextReused = ic.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless contextReused was set when the wrapper was built.
        if (super.getContext() == null && !contextReused) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return kc.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
