/*
 * Holds the views of a section rooted in a ConstraintLayout: a button, a close image button, title
 * and subtitle texts, a LinearLayout, a FrameLayout and two further ConstraintLayouts. All nine
 * references arrive through the constructor and stay fixed, and getRoot exposes only rootView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final ConstraintLayout outerLayout;

  /**
   * Three ConstraintLayout parameters appear: rootView, innerLayout and outerLayout. Only the
   * first becomes the root, so putting outerLayout first would make getRoot return the wrong view.
   * The two TextView parameters can also be swapped without a compile error.
   */
  public FormBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull LinearLayout linearLayout, @NonNull AppCompatImageButton closeButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout innerLayout,
      @NonNull ConstraintLayout outerLayout) {
    this.rootView = rootView;
    this.button = button;
    this.linearLayout = linearLayout;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.frameLayout = frameLayout;
    this.innerLayout = innerLayout;
    this.outerLayout = outerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
