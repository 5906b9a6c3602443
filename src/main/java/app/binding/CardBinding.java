/*
 * Keeps typed references to the views of a section rooted in a ConstraintLayout: an action button,
 * an image, title and subtitle texts, a divider, a FrameLayout and a second ConstraintLayout.
 * Every field is final and set only in the constructor, so the references never change after
 * construction. getRoot returns rootView for the ViewBinding contract.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout cardLayout;

  /**
   * Two ConstraintLayout arguments are taken. rootView is the one getRoot returns, while
   * cardLayout is only stored, so swapping them changes what callers attach.
   */
  public CardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton actionButton,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull View divider,
      @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout cardLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.frameContainer = frameContainer;
    this.cardLayout = cardLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
