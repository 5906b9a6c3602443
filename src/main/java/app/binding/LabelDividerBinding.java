/*
 * Inflates and binds a layout of one text view and one divider view. inflate builds the tree and
 * passes the root to bind, which looks up both children through require and throws if either is
 * absent, so a returned holder always has both.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.fenrimex.android.R;

public final class LabelDividerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final View divider;

  public LabelDividerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textView, @NonNull View divider) {
    this.rootView = rootView;
    this.textView = textView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelDividerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The returned view is the inflated layout itself because attaching is done by hand below,
    // which bind relies on when casting the root to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * divider stays a plain View, so require's result for it needs no cast, while textView is cast
   * to AppCompatTextView.
   */
  @NonNull
  public static LabelDividerBinding bind(@NonNull View rootView) {
    return new LabelDividerBinding((ConstraintLayout) rootView,
        (AppCompatTextView) require(rootView, R.id.textView, "textView"),
        require(rootView, R.id.divider, "divider"));
  }

  private static View require(View rootView, int id, String name) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
