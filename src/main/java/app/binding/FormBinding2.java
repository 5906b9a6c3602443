/*
 * Groups the views of a form under a ConstraintLayout root: confirm and cancel buttons, an
 * editable text field, two ConstraintLayout Groups and an image. The Groups let callers change the
 * visibility of several constrained views together through one reference.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class FormBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final Group groupOne;

  @NonNull
  public final Group groupTwo;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * confirmButton and cancelButton share a type, as do groupOne and groupTwo, so the compiler
   * cannot catch arguments passed in the wrong order; callers must follow the declared parameter
   * order.
   */
  public FormBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatEditText inputField, @NonNull Group groupOne, @NonNull Group groupTwo,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.inputField = inputField;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
