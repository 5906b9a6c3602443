package com.fenrimex.android.ui.manageAccess.view;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.fragment.BaseViewModel;

/**
 * View model with no members of its own beyond BaseViewModel.
 */
public final class ManageAccessViewModel extends BaseViewModel {
   private final MutableLiveData<Boolean> members = new MutableLiveData<>(true);

   /**
    * Tells the screen to load the members' share counts: once when it starts observing, and again
    * on each later value.
    */
   public final LiveData<Boolean> memberLiveData() {
      return members;
   }
}
