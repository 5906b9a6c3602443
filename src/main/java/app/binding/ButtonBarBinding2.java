/*
 * Holds a ConstraintLayout root and three AppCompatButton references in the order they are passed
 * to the constructor, giving one object through which a three-button bar's views are reached. No
 * lookup happens here; whoever builds it must supply views already found in the inflated layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonBarBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final AppCompatButton thirdButton;

  public ButtonBarBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton,
      @NonNull AppCompatButton thirdButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
