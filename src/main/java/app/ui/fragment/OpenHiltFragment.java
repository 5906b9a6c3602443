package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import zaltetro.z0_2;
import lc.f_2;
import lc.h_2;

/**
 * Keeps its own context wrapper and injection flag, separate from the parent's, and injects
 * through the fragment entry point instead.
 */
public abstract class OpenHiltFragment extends ReexpandingSheetDialogFragment {
    public h_2 hiltContext2;
    public boolean contextReady2;
    public boolean injected2 = false;

    private void ensureHiltContext2() {
        if (hiltContext2 == null) {
            hiltContext2 = new h_2(super.getContext(), this);
            contextReady2 = ic.a_2.a(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        var inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new h_2(inflater, this));
    }

    @Override
    public Context getContext() {
        // Uses its own ready flag, so the parent's context state does not affect this result.
        if (super.getContext() == null && !contextReady2) {
            return null;
        }
        ensureHiltContext2();
        return hiltContext2;
    }

    @Override
    public void injectOnce() {
        if (!injected2) {
            injected2 = true;
            ((FragmentInjector) c()).injectFragment();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        var context = hiltContext2;
        // The check uses this class's wrapper, which must come from the same activity on every
        // attach.
        z0_2.d(context == null || f_2.b(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureHiltContext2();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext2();
        injectOnce();
    }
}
