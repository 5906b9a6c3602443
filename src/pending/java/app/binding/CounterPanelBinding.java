/*
 * Groups a LinearLayout root with three nested CounterBinding holders, two text views and a
 * divider view. Callers reach the three counters through their own binding objects, which are
 * stored here as given and not created by this class.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CounterPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CounterBinding counterOne;

  @NonNull
  public final CounterBinding counterTwo;

  @NonNull
  public final CounterBinding counterThree;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View divider;

  /**
   * counterOne, counterTwo and counterThree share a type, so argument order alone decides which
   * nested holder each field gets.
   */
  public CounterPanelBinding(@NonNull LinearLayout rootView,
      @NonNull CounterBinding counterOne, @NonNull CounterBinding counterTwo,
      @NonNull CounterBinding counterThree, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull View divider) {
    this.rootView = rootView;
    this.counterOne = counterOne;
    this.counterTwo = counterTwo;
    this.counterThree = counterThree;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
