/*
 * Gives a full-screen sheet fragment a Hilt context wrapper and one-time injection. getContext and
 * both onAttach overloads call ensureInjectableContext, which builds the wrapper from the base
 * context. Each attach then calls injectOnce, whose injected flag lets only the first attach
 * inject.
 */
package com.fenrimex.android.ui.map.roadside.call;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import app.roadside.callagent.CallAgentFragment;
import app.roadside.callagent.ComponentManager;
import app.ui.fragment.BaseFullScreenSheetFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

/**
 * Wraps the fragment's context in a ContextWrapper and runs injection once on first attach.
 */
public abstract class BaseInjectableFragment extends BaseFullScreenSheetFragment {
   /**
    * Null until first needed; once built it is kept, even after the base context goes away.
    */
   public ContextWrapper hiltContext;
   public boolean injected;
   /**
    * Read from the Hilt flag when the wrapper is built; when true, getContext keeps returning the
    * wrapper after the base context is gone.
    */
   public boolean isContextRetained;

   public BaseInjectableFragment() {
      this.injected = false;
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Views inflated through this inflater get a wrapper tied to this fragment, not the plain
      // host context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Context getContext() {
      // E.g. after detach the base context is null: with the flag false this returns null, with it
      // true the kept wrapper is returned.
      if (super.getContext() == null && !this.isContextRetained) {
         return null;
      }
      this.ensureInjectableContext();
      return this.hiltContext;
   }

   // Lazily wraps the base context once it is available
   private void ensureInjectableContext() {
      // Only the first call builds anything.
      if (this.hiltContext == null) {
         Context context = super.getContext();
         this.hiltContext = FragmentComponentManager.createContextWrapper(context, this);
         this.isContextRetained = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final void injectOnce() {
      if (!this.injected) {
         this.injected = true;
         ComponentManager componentManager = (ComponentManager)this.generatedComponent();
         CallAgentFragment fragment = (CallAgentFragment)this;
         componentManager.inject();
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // An existing wrapper must belong to this same activity, or checkState throws
      // IllegalStateException.
      Preconditions.checkState(
         this.hiltContext == null || FragmentComponentManager.findActivity(this.hiltContext) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.ensureInjectableContext();
      this.injectOnce();
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureInjectableContext();
      this.injectOnce();
   }
}
