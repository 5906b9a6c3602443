/*
 * Wraps a ConstraintLayout holding a button and a caption text, and offers two ways to get it.
 * inflate builds the view tree from a layout resource and then binds it. bind looks up each child
 * by ID in a tree that already exists. Every lookup goes through require, so a missing child fails
 * while binding rather than surfacing later as a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.fenrimex.android.R;

public final class ButtonCaptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatTextView captionText;

  public ButtonCaptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton primaryButton, @NonNull AppCompatTextView captionText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonCaptionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the inflated layout. With true, the inflater would
    // return parent instead, and bind would receive the wrong root.
    View root = inflater.inflate(R.layout.dialog_call_number, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonCaptionBinding bind(@NonNull View rootView) {
    // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
    // throws ClassCastException.
    return new ButtonCaptionBinding((ConstraintLayout) rootView,
        (AppCompatButton) require(rootView, R.id.primaryButton, "primaryButton"),
        (AppCompatTextView) require(rootView, R.id.captionText, "captionText"));
  }

  /**
   * Returns the child with the given ID, or throws NullPointerException naming the field. A tree
   * without captionText throws "Missing required view with ID: captionText".
   */
  private static View require(View rootView, int id, String name) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
