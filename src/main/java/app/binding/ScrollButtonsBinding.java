/*
 * Binds a ScrollView root with three buttons and six divider views, all stored once by the
 * constructor. Because the root is the ScrollView itself, getRoot hands back the scrolling
 * container. The buttons and dividers are reached only through their fields.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

public final class ScrollButtonsBinding implements ViewBinding {
  /**
   * A ScrollView hosts at most one direct child, so the buttons and dividers cannot all be its
   * immediate children.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton buttonOne;

  @NonNull
  public final AppCompatButton buttonTwo;

  @NonNull
  public final AppCompatButton buttonThree;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerFive;

  @NonNull
  public final View dividerSix;

  /**
   * Six View parameters for the dividers run in a row and accept any view, so nothing checks their
   * order. A swap compiles and quietly rebinds the dividers. The three button parameters share a
   * type as well.
   */
  public ScrollButtonsBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton buttonOne,
      @NonNull AppCompatButton buttonTwo, @NonNull AppCompatButton buttonThree,
      @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull View dividerThree,
      @NonNull View dividerFour, @NonNull View dividerFive, @NonNull View dividerSix) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
