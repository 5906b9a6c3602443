/*
 * Inflates and binds a layout with two buttons, two ConstraintLayout Groups, three labels and a
 * text view. inflate creates the view tree, optionally adds it to the parent, then hands the root
 * to bind, which fetches each child through require and passes them straight into the constructor.
 * require throws on the first missing ID, so a holder is only built when every child was found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.fenrimex.android.R;

public final class DetailFormBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonOne;

  @NonNull
  public final AppCompatButton buttonTwo;

  @NonNull
  public final Group groupOne;

  @NonNull
  public final Group groupTwo;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final TextView textView;

  public DetailFormBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonOne, @NonNull AppCompatButton buttonTwo,
      @NonNull Group groupOne, @NonNull Group groupTwo, @NonNull AppCompatTextView labelOne,
      @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailFormBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and adding by hand afterwards keeps the returned view
    // the inflated layout itself rather than the parent, which bind needs because it casts that
    // root to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_maintenance_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Arguments are evaluated left to right, so the IDs are checked in constructor order and the
   * error names the first missing one; each result is cast to its field type, throwing
   * ClassCastException on a mismatch.
   */
  @NonNull
  public static DetailFormBinding2 bind(@NonNull View rootView) {
    return new DetailFormBinding2((ConstraintLayout) rootView,
        (AppCompatButton) require(rootView, R.id.buttonOne, "buttonOne"),
        (AppCompatButton) require(rootView, R.id.buttonTwo, "buttonTwo"),
        (Group) require(rootView, R.id.groupOne, "groupOne"),
        (Group) require(rootView, R.id.groupTwo, "groupTwo"),
        (AppCompatTextView) require(rootView, R.id.labelOne, "labelOne"),
        (AppCompatTextView) require(rootView, R.id.labelTwo, "labelTwo"),
        (AppCompatTextView) require(rootView, R.id.labelThree, "labelThree"),
        (TextView) require(rootView, R.id.textView, "textView"));
  }

  /**
   * Uses findViewById, which also matches the root itself, and reports a missing view by the given
   * name rather than by its resource name.
   */
  private static View require(View rootView, int id, String name) {
    View view = rootView.findViewById(id);
    if (view == null) {
        throw new NullPointerException("Missing required view with ID: " + name);
  }
    return view;
  }
}
