package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c0_2;

import zaltetro.z0_2;
import kc.a_2;
import lc.f_2;
import lc.h_2;
import oc.b_2;

/**
 * Base for fragments injected through a lazily built component manager; the component is created
 * on first c() call and injected into this fragment once.
 */
public abstract class HiltFragment extends j1.p_2 implements b_2 {
  public volatile f_2 componentManager;

  // Set once the generated component has injected this fragment.
  public boolean injected = false;

  @Override
  public final Object c() {
    // Double-checked locking: the volatile field lets the unlocked read skip the lock once the
    // manager exists, and the second check stops two threads each building one.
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
    // Built only once, so later calls keep the first wrapped context even if the base context
    // changes.
    if (hiltContext == null) {
      hiltContext = new h_2(super.getContext(), this);
      contextReady = ic.a_2.a(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    h_2 hiltContext = this.hiltContext;
    // A second attach is allowed only with the same activity the existing wrapper was built from;
    // a different activity means the fragment outlived its host.
    z0_2.d(hiltContext == null || f_2.b(hiltContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureHiltContext();
    // Both onAttach overloads can run for one attach, so the flag keeps injection to a single
    // call.
    if (!injected) {
      injected = true;
      ((ActivityInjector) c()).injectActivity();
    }
  }

  public HiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

    // Inflated views get a context wrapped around this fragment, so they can resolve dependencies
    // from its component.
    return inflater.cloneInContext(new h_2(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    ensureHiltContext();
    if (!injected) {
      injected = true;
      ((ActivityInjector) c()).injectActivity();
    }
  }

  public final Object componentLock = new Object();

  public h_2 hiltContext;
  public boolean contextReady;

  @Override
  public final Context getContext() {
    // Before any attach, with no base context and no ready flag, callers get null rather than a
    // wrapper around a null context.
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
