/*
 * Keeps a back image button, three AppCompat text labels and an inner ConstraintLayout, all under
 * an outer ConstraintLayout root. Both layout fields share a type but are separate references, and
 * getRoot returns the outer one.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PriceRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton imgBack;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Fields are set in parameter order with no checks, so the three labels are matched to views
   * only by their position in the call.
   */
  public PriceRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton imgBack, @NonNull AppCompatTextView labelOne,
      @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
