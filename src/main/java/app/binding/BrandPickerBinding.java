/*
 * Binds an inflated brand-selection layout: bind looks up each required child by resource ID and
 * either returns a holder with the picker, connect button, back button and content layout, or
 * throws naming the first view it could not find. The labeled block lets every failed lookup jump
 * to one shared error path, with id holding the last ID tried. Callers reach the views through the
 * public fields, and getRoot returns the outer ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrimex.android.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class BrandPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker brandPicker;

  @NonNull
  public final AppCompatButton btnConnectCar;

  @NonNull
  public final AppCompatImageButton imgBack;

  @NonNull
  public final ConstraintLayout contentLayout;

  public BrandPickerBinding(@NonNull ConstraintLayout rootView, @NonNull NumberPicker brandPicker,
      @NonNull AppCompatButton btnConnectCar, @NonNull AppCompatImageButton imgBack,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.brandPicker = brandPicker;
    this.btnConnectCar = btnConnectCar;
    this.imgBack = imgBack;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so after break missingId the variable
    // holds exactly the absent view's ID; for example, if imgBack is missing, id is R.id.imgBack
    // when the throw runs.
    missingId: {
      id = R.id.brandPicker;
      NumberPicker brandPicker = ViewBindings.findChildViewById(rootView, id);
      if (brandPicker == null) {
        break missingId;
      }

      id = R.id.btnConnectCar;
      AppCompatButton btnConnectCar = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectCar == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // The separators, toolbar and title are checked only for presence; the holder keeps no
      // reference to them, but bind still fails when any of them is absent.
      id = R.id.imgSeparatorBottom;
      ImageView imgSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgSeparatorBottom == null) {
        break missingId;
      }

      id = R.id.imgSeparatorTop;
      ImageView imgSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (imgSeparatorTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The content layout is the root itself, so contentLayout and rootView end up as the same
      // object, and both casts throw ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new BrandPickerBinding((ConstraintLayout) rootView, brandPicker, btnConnectCar,
          imgBack, contentLayout);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
