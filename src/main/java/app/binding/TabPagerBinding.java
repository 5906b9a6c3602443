package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.fenrimex.android.ui.widget.NonSwipeAbleViewPager;

import j2.a_2;

/**
 * Binds a TabLayout together with a custom ViewPager subclass used as the pager.
 */
public final class TabPagerBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NonSwipeAbleViewPager pager;

  /**
   * Stores the tab strip and pager; linking them happens elsewhere.
   */
  public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull NonSwipeAbleViewPager pager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  /**
   * Returns the ConstraintLayout root.
   */
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }
}
