package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import j2.a_2;

/**
 * Binds a vertical or horizontal text block. contentLayout is an inner LinearLayout distinct from
 * rootView.
 */
public final class LinearTextBinding implements a_2 {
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

  /**
   * The two LinearLayout arguments share a type, so their order matters.
   */
  public LinearTextBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull View divider,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.divider = divider;
    this.contentLayout = contentLayout;
  }

  /**
   * Returns the outer LinearLayout.
   */
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }
}
