package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import j2.a_2;

/**
 * Same shape as the two-TextView binding: the root is itself a TextView.
 */
public final class SimpleTextBinding implements a_2 {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView firstText;

  public SimpleTextBinding(@NonNull TextView rootView, @NonNull TextView firstText) {
    this.rootView = rootView;
    this.firstText = firstText;
  }

  /**
   * Returns the TextView root.
   */
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }
}
