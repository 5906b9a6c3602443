package com.fenrimex.android.ui.garage.select;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.fragment.BaseViewModel;

/**
 * View model with no members of its own beyond BaseViewModel.
 */
public final class SelectVehicleViewModel extends BaseViewModel {
   private final MutableLiveData<Boolean> loginCarTokenState = new MutableLiveData<>(true);

   /**
    * The brand's token was saved by the login step before this screen opened, so the state holds
    * true from the start: the screen asks for the account's cars as soon as it observes it.
    */
   public final LiveData<Boolean> getLoginCarTokenState() {
      return loginCarTokenState;
   }

   /**
    * Called once a car of the account is being connected: the account's list, asked for when the
    * token state was observed, is done with, so a later observation does not ask for it again.
    */
   public final void clearVehicleData() {
      loginCarTokenState.setValue(false);
   }
}
