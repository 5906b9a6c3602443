/*
 * Holds direct references to the views of one section rooted in a ConstraintLayout: three text
 * buttons, an image close button, two text views and a divider. Callers reach them through these
 * fields instead of repeated lookups. The constructor supplies every reference, and none changes
 * afterwards. getRoot hands back the root layout to satisfy ViewBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View divider;

  public ButtonBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton primaryButton, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatButton secondaryButton, @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.closeButton = closeButton;
    this.secondaryButton = secondaryButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the top-level layout this binding was built around, not any of the child views.
    return rootView;
  }
}
