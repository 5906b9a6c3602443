/*
 * Keeps references to a ConstraintLayout root holding a plain ImageView and a RoundedImageView
 * from the roundedimageview library, so both images of the layout can be set through one object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class AvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RoundedImageView roundedImage;

  public AvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull RoundedImageView roundedImage) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.roundedImage = roundedImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
