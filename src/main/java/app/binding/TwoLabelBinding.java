/*
 * Binds a layout whose root is itself a TextView, exposing that one view both as rootView and as
 * firstText, so either field reaches the same widget.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoLabelBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView firstText;

  /**
   * Nothing checks that the two arguments relate; bind passes the same view for both.
   */
  public TwoLabelBinding(@NonNull TextView rootView, @NonNull TextView firstText) {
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
  public static TwoLabelBinding bind(@NonNull TextView rootView) {
    return new TwoLabelBinding(rootView, rootView);
  }
}
