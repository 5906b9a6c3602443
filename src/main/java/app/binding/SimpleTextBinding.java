/*
 * Wraps a layout that is a single TextView and exposes it both as rootView and as firstText.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView firstText;

  public SimpleTextBinding(@NonNull TextView rootView, @NonNull TextView firstText) {
    this.rootView = rootView;
    this.firstText = firstText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The root TextView stands for both fields. */
  @NonNull
  public static SimpleTextBinding bind(@NonNull TextView rootView) {
    // Both constructor arguments are the same object, so a change made through firstText shows on
    // getRoot's view. No lookup happens, so this bind cannot fail for a missing ID.
    return new SimpleTextBinding(rootView, rootView);
  }
}
