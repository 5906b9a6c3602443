/*
 * Keeps a FrameLayout root together with a button, two text labels and a second FrameLayout,
 * innerFrame, so callers can fill the labels and reach the inner frame without searching the tree.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class FrameFormBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final FrameLayout innerFrame;

  /**
   * rootView and innerFrame have the same type but are distinct fields, and getRoot returns only
   * rootView.
   */
  public FrameFormBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton button,
      @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo,
      @NonNull FrameLayout innerFrame) {
    this.rootView = rootView;
    this.button = button;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.innerFrame = innerFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
