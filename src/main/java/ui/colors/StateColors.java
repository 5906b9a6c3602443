package ui.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Contains utility methods for getting colors for elements depending on their states.
 */
public final class StateColors {

  /**
   * State sets used as lookups into a ColorStateList; the order of attributes in a multi-state
   * array does not affect matching.
   */
  public static final int[] PRESSED_STATE = new int[] {android.R.attr.state_pressed};
  public static final int[] FOCUSED_STATE = new int[] {android.R.attr.state_focused};
  public static final int[] SELECTED_PRESSED_STATE =
      new int[] {android.R.attr.state_selected, android.R.attr.state_pressed};
  public static final int[] SELECTED_STATE = new int[] {android.R.attr.state_selected};
  public static final int[] ENABLED_PRESSED_STATE =
      new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};

  /**
   * Returns the list's color for the given state with its alpha doubled, up to 255; a null list
   * yields color 0. Example: alpha 100 becomes 200, alpha 200 becomes 255.
   */
  @ColorInt
  public static int getStateColorAlpha(ColorStateList colorStateList, int[] colorState) {
    @ColorInt
    int color =
        colorStateList != null ? colorStateList.getColorForState(colorState, colorStateList.getDefaultColor()) : 0;
    // Doubles the alpha of the state color, capped at fully opaque.
    int scaledAlpha = Math.min(Color.alpha(color) * 2, 255);
    return androidx.core.graphics.ColorUtils.setAlphaComponent(color, scaledAlpha);
  }

  @NonNull
  public static ColorStateList orEmptyColors(@Nullable ColorStateList colorStateList) {
    if (colorStateList == null) {
      return ColorStateList.valueOf(Color.TRANSPARENT);
    }
    // The alpha read here is not used; the list is returned unchanged.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
        && Color.alpha(colorStateList.getDefaultColor()) == 0) {
      Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE, 0));
    }
    return colorStateList;
  }

  /** Return true if the state is enabled (and is focused, hovered, or pressed). */
  public static boolean isEnabledAndInteractive(@NonNull int[] stateSet) {
    boolean enabled = false;
    boolean focusedHoveredOrPressed = false;
    for (int state : stateSet) {
      if (state == android.R.attr.state_enabled) {
        enabled = true;
      } else if (state == android.R.attr.state_focused
          || state == android.R.attr.state_pressed
          || state == android.R.attr.state_hovered) {
        focusedHoveredOrPressed = true;
      }
    }
    return enabled && focusedHoveredOrPressed;
  }
}
