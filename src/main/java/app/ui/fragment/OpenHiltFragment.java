/*
 * Adds Hilt context wrapping and one-time injection on top of ReexpandingSheetDialogFragment,
 * keeping this state in its own fields with the suffix 2. Each onAttach overload builds the
 * wrapped context and then calls injectOnce, which injects through the FragmentInjector hook the
 * first time only. getContext returns the wrapped context, or null while the raw context is null
 * and the context-fix flag was not read as disabled.
 */
package app.ui.fragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class OpenHiltFragment extends ReexpandingSheetDialogFragment {
    public ContextWrapper hiltContext2;
    public boolean contextReady2;
    public boolean injected2 = false;

    private void ensureHiltContext2() {
        if (hiltContext2 == null) {
            hiltContext2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        var inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextReady2) {
            return null;
        }
        ensureHiltContext2();
        return hiltContext2;
    }

    /**
     * Marks injected2 before calling the hook, so every later attach returns here without
     * injecting again.
     */
    @Override
    public void injectOnce() {
        if (!injected2) {
            injected2 = true;
            ((FragmentInjector) generatedComponent()).injectFragment();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        var context = hiltContext2;
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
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
