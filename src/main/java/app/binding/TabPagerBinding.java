/*
 * Binds a ConstraintLayout root holding a Material Components TabLayout and a
 * NonSwipeAbleViewPager. The one-argument inflate delegates with no parent. The three-argument
 * form inflates R.layout.activity_main and attaches it only when asked. Both paths end in bind,
 * which finds the two children by ID and casts them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.fenrimex.android.ui.widget.NonSwipeAbleViewPager;

import androidx.viewbinding.ViewBinding;

import com.fenrimex.android.R;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NonSwipeAbleViewPager pager;

  public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull NonSwipeAbleViewPager pager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the view is not added anywhere, and the caller
    // must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the inflated layout, so bind receives that layout
    // and not parent. Any attachment happens just below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Looks up both children by ID in the given tree and casts each to its field type. rootView
    // must be the layout's top ConstraintLayout, or the first cast throws ClassCastException.
    return new TabPagerBinding((ConstraintLayout) rootView,
        (TabLayout) rootView.findViewById(R.id.tabLayout),
        (NonSwipeAbleViewPager) rootView.findViewById(R.id.pager));
  }
}
