/*
 * Pairs a ConstraintLayout root with a button, an image and two texts, so callers set the image
 * and both texts through fields instead of lookups.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  /**
   * Declared as the framework ImageView, while the button and the title use AppCompat types.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Stores references only; nothing is inflated or looked up here.
   */
  public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull ImageView iconImage, @NonNull AppCompatTextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.button = button;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
