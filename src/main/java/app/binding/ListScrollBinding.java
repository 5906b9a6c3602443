/*
 * Collects a ConstraintLayout root, two buttons, a RecyclerView, a Group and a NestedScrollView
 * into one object. The constructor stores each view once and never reassigns it. getRoot returns
 * the ConstraintLayout, not the scroll view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListScrollBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A Group applies its visibility to the views it references, so hiding it can hide more than one
   * widget.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * firstButton and secondButton share a type, so their argument order must match the layout.
   * Otherwise each field points at the other button.
   */
  public ListScrollBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton,
      @NonNull RecyclerView recyclerView, @NonNull Group group,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.recyclerView = recyclerView;
    this.group = group;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
