/*
 * Adds Hilt dependency injection to an AndroidX fragment that has a content layout. One
 * FragmentComponentManager is created lazily, the fragment's context and layout inflater are
 * wrapped so lookups go through that component, and default ViewModels come from Hilt's fragment
 * factory. Both onAttach overloads build the wrapped context first and then inject through the
 * ActivityInjector hook, with the injected flag preventing a second injection. getContext returns
 * the wrapped context, or null while the raw context is null and the context-fix flag was not read
 * as disabled.
 */
package app.ui.fragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManager<Object> {
  public volatile FragmentComponentManager componentManager;

  // Set once the generated component has injected this fragment.
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The field is checked twice, outside and inside the lock, so concurrent callers share a
    // single manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureHiltContext() {
    if (hiltContext == null) {
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper hiltContext = this.hiltContext;
    Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureHiltContext();
    if (!injected) {
      injected = true;
      ((ActivityInjector) generatedComponent()).injectActivity();
    }
  }

  /**
   * Passes the layout resource to the base Fragment, which inflates it as this fragment's view.
   */
  public HiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

    // Cloning the inflater with the wrapped context lets views inflated by this fragment reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    ensureHiltContext();
    if (!injected) {
      injected = true;
      ((ActivityInjector) generatedComponent()).injectActivity();
    }
  }

  public final Object componentLock = new Object();

  public ContextWrapper hiltContext;
  public boolean contextReady;

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }

    ensureHiltContext();
    return hiltContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
