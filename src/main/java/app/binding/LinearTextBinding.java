/*
 * Binds a layout rooted in a LinearLayout that holds two texts, a divider and an inner
 * LinearLayout. bind walks the given tree by ID through require, casts each found view to its
 * field type and builds the binding. getRoot returns the same view that was passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.fenrimex.android.R;

public final class LinearTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout contentLayout;

  public LinearTextBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull View divider,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.divider = divider;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextBinding bind(@NonNull View rootView) {
    // divider stays a plain View, so no cast can fail for it. The other lookups throw
    // ClassCastException if the view found under that ID has a different type, and the root cast
    // does the same unless rootView is a LinearLayout.
    return new LinearTextBinding((LinearLayout) rootView,
        (TextView) require(rootView, R.id.firstText, "firstText"),
        (TextView) require(rootView, R.id.secondText, "secondText"),
        require(rootView, R.id.divider, "divider"),
        (LinearLayout) require(rootView, R.id.contentLayout, "contentLayout"));
  }

  /**
   * Fails fast with NullPointerException naming the field. A tree without R.id.divider throws
   * "Missing required view with ID: divider".
   */
  private static View require(View rootView, int id, String name) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
