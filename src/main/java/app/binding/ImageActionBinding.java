/*
 * Holds an image, a button and three AppCompat text labels under a ConstraintLayout root. The
 * constructor records the references as given, and getRoot exposes the root for attaching to a
 * parent or setting as content.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  /**
   * The three labels are interchangeable by type, so their position in this call is the only thing
   * tying labelOne, labelTwo and labelThree to the right views.
   */
  public ImageActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatButton button,
      @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo,
      @NonNull AppCompatTextView labelThree) {
    this.rootView = rootView;
    this.icon = icon;
    this.button = button;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
