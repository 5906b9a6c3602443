/*
 * Holds the onboarding background images and records in preferences that onboarding is finished.
 */
package com.fenrimex.android.ui.oboarding;

import com.fenrimex.android.R;

import android.content.SharedPreferences;

import java.util.List;

import app.ui.fragment.BaseViewModel;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class OnboardingViewModel extends BaseViewModel {
   @NotNull
   public List<Integer> backgrounds = CollectionsKt.emptyList();

   public OnboardingViewModel() {
      // Replaces the empty default with four drawables, ordered 1 to 4.
      this.backgrounds = CollectionsKt.listOf(new Integer[]{R.drawable.bg_onboarding_1, R.drawable.bg_onboarding_2, R.drawable.bg_onboarding_3, R.drawable.bg_onboarding_4});
   }

   /**
    * Marks onboarding as passed, so later launches skip it.
    */
   public final void onOnboardingPassed() {
      SharedPreferences.Editor edit = getVehicleStorage().getPrefs().edit();
      edit.putBoolean("KEY_FIRST_TIME_OPEN_APP", false);
      // commit() writes synchronously on the calling thread; its success result is ignored.
      edit.commit();
   }
}
