/*
 * Binds an item layout whose ConstraintLayout root contains an action button, an image, a
 * RecyclerView, a text view, a LinearLayout and an inner ConstraintLayout. The RecyclerView still
 * needs an adapter and a layout manager set by the caller before it shows rows; this holder only
 * carries the reference.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemDetailBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final ConstraintLayout container;

  /**
   * container is a separate ConstraintLayout field from rootView; getRoot returns rootView, never
   * container.
   */
  public ItemDetailBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull ImageView icon,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView,
      @NonNull LinearLayout labelContainer, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.labelContainer = labelContainer;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
