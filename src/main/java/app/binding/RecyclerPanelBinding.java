/*
 * Holds a ConstraintLayout root, a back image button and a RecyclerView as final references set
 * once in the constructor. getRoot exposes the root for attaching, and the list gets its adapter
 * and layout manager from the caller.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton imgBack;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton imgBack, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
