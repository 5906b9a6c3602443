package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import j2.a_2;

/**
 * Binds a layout with one button and a caption text.
 */
public final class ButtonCaptionBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatTextView captionText;

  /**
   * Stores the views as given, with no checks.
   */
  public ButtonCaptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton primaryButton, @NonNull AppCompatTextView captionText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.captionText = captionText;
  }

  /**
   * Returns the ConstraintLayout root.
   */
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }
}
