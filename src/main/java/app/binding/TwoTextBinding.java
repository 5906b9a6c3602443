/*
 * Inflates and binds a layout with two TextViews under a ConstraintLayout root. inflate builds the
 * tree and calls bind, which finds both children by ID, throws if either is missing and otherwise
 * returns a holder with both references.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.fenrimex.android.R;

public final class TwoTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public TwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The returned view is the inflated layout itself, since attaching is done by hand afterwards,
    // so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.item_vin_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding bind(@NonNull View rootView) {
    TextView firstText = rootView.findViewById(R.id.firstText);
    TextView secondText = rootView.findViewById(R.id.secondText);
    // Both lookups run before the check, so when both views are missing the message names
    // firstText only; with just secondText missing it names secondText.
    if (firstText == null || secondText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + (firstText == null ? "firstText" : "secondText"));
    }
    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new TwoTextBinding((ConstraintLayout) rootView, firstText, secondText);
  }
}
