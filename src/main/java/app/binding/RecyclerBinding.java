/*
 * Holds a ConstraintLayout root, an image button, a RecyclerView and a second ConstraintLayout,
 * all set once by the constructor. getRoot returns the root for the ViewBinding contract.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton imageButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * There are two ConstraintLayout parameters. The first is the root returned by getRoot, and the
   * last is only stored as containerLayout, so their order matters.
   */
  public RecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton imageButton, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
