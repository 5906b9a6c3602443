/*
 * Bundles a ConstraintLayout root with a button, a ViewPager and a CircleIndicator from the
 * circleindicator library, so code can reach all of them through one object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import me.relex.circleindicator.CircleIndicator;

public final class CarouselBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ViewPager pager;

  /**
   * Only stores the four views; no link between the indicator and the pager is made here.
   */
  public CarouselBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull CircleIndicator indicator, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.button = button;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
