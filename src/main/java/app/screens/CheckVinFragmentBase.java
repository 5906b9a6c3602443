/*
 * Wires Hilt dependencies into the check-VIN screen fragment, which inflates the
 * fragment_check_vin layout. Both onAttach overloads wrap the host context, then run field
 * injection once. getContext and the layout inflater hand out that wrapped context so lookups see
 * the fragment's component. The component manager is created lazily under a lock and shared by
 * injection and the view-model factory.
 */
package app.screens;
import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.fragment.BaseScreenFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class CheckVinFragmentBase extends BaseScreenFragment implements GeneratedComponentManager<Object> {

  /**
   * Built at most once by generatedComponent; volatile so the unlocked null check sees a fully
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public android.content.ContextWrapper componentContext;
  public boolean contextReady;
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // An existing context wrapper must belong to the activity being attached.
    Preconditions.checkState(
            componentContext == null
                    || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a Hilt wrapper so views inflated here resolve dependencies
    // through this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Context getContext() {
    // Null is returned once the base context is gone unless contextReady is true, which only
    // happens when the Hilt get-context fix is disabled.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  public final void ensureContext() {
    if (componentContext == null) {
      // Only the first call builds the wrapper, so it stays bound to the first attached context.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    // The flag makes any number of onAttach calls, from either overload, inject only once.
    if (!injected) {
      injected = true;
      VinFragmentInjector injector = (VinFragmentInjector) generatedComponent();
      injector.injectFragment();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates a new CheckVinFragmentBase initialized with the fragment_check_vin layout
   * as root view resource.
   */
  public CheckVinFragmentBase() {
    super(com.fenrimex.android.R.layout.fragment_check_vin);
  }
}
