package app.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.fragment.BaseScreenFragment;
import com.fenrimex.android.ui.service.history.VinCheckFragment;
import zaltetro.z0_2;

public abstract class CheckVinFragmentBase extends BaseScreenFragment implements oc.b_2 {

  /**
   * Created lazily with double-checked locking; volatile makes the published instance visible to
   * other threads.
   */
  public volatile lc.f_2 componentManager;
  public final Object componentLock = new Object();
  public lc.h_2 componentContext;
  public boolean contextReady;
  public boolean injected = false;

  @Override
  public final Object c() {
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
    // An existing context wrapper must belong to the activity being attached.
    z0_2.d(
            componentContext == null
                    || lc.f_2.b(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    // The wrapper must exist before injection so that injected code sees the wrapped context.
    ensureContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context tied to this fragment.
    return inflater.cloneInContext(new lc.h_2(inflater, this));
  }

  @Override
  public final Context getContext() {
    // Before attachment with no wrapper ready, behaves like an unattached fragment and returns
    // null.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  /**
   * Creates the wrapper only once; later calls keep the first one even if the base context
   * changes.
   */
  public final void ensureContext() {
    if (componentContext == null) {
      componentContext = new lc.h_2(super.getContext(), this);
      contextReady = ic.a_2.a(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  /* Called to begin field injection. */
  private void inject() {
    // Both onAttach overloads may run; the flag keeps injection to a single run.
    if (!injected) {
      injected = true;
      VinFragmentInjector injector = (VinFragmentInjector) c();
      VinCheckFragment fragment = (VinCheckFragment) this;
      injector.injectFragment();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return kc.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates a new CheckVinFragmentBase initialized with the fragment_check_vin layout
   * as root view resource.
   */
  public CheckVinFragmentBase() {
    super(com.fenrimex.android.R.layout.fragment_check_vin);
  }
}
