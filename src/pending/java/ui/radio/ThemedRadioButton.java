/*
 * Radio button that can tint itself from Material theme colors. The constructor wraps the context
 * in a theme overlay, reads a button tint and a use-material-theme-colors flag from styled
 * attributes, and applies the tint if present. On attach, the flag applies theme colors only when
 * no tint is set. setUseMaterialThemeColors installs or clears the tint list, which is built
 * lazily and cached.
 */
package ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;

import colors.ThemeColors;

import com.appsflyer.R;

import compat.ButtonTints;

import overlay.ThemeOverlayWrapper;

import resources.ResourceColors;

import styles.Styleables;

import themes.StyledAttributes;

public final class ThemedRadioButton extends AppCompatRadioButton {

    /**
     * State sets in the same order as the colors array: enabled-checked, enabled-unchecked,
     * disabled-checked, disabled-unchecked. A negative id means the state must be absent.
     */
    public static final int[][] TINT_STATES =
            new int[][] {
                    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public ThemedRadioButton(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(
                ThemeOverlayWrapper.wrap(context, attrs, R.attr.radioButtonStyle,
                        com.fenrimex.android.R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs,
                R.attr.radioButtonStyle);

        // Uses the wrapped context from the super constructor, so attributes resolve against the
        // overlay theme.
        context = getContext();
        TypedArray attributes =
                StyledAttributes.obtain(
                        context,
                        attrs,
                        Styleables.MATERIAL_RADIO_BUTTON,
                        R.attr.radioButtonStyle,
                        com.fenrimex.android.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

        // Index 0: button tint, index 1: use material theme colors.
        if (attributes.hasValue(0)) {
            ButtonTints.setButtonTintList(
                    this,
                    ResourceColors.getColorStateList(
                            context, attributes, 0));
        }

        useMaterialThemeColors =
                attributes.getBoolean(1, false);

        attributes.recycle();

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // An explicit tint from XML or code takes precedence; theme colors apply only when none is
        // set.
        if (useMaterialThemeColors && ButtonTints.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once from the current theme; later theme changes are not picked up, since the
        // cached list is reused.
        if (tintList == null) {
            int colorControlActivated = ThemeColors.getColor(this, R.attr.colorControlActivated);

            int colorOnSurface = ThemeColors.getColor(this, com.fenrimex.android.R.attr.colorOnSurface);

            int colorSurface = ThemeColors.getColor(this, com.fenrimex.android.R.attr.colorSurface);

            // Enabled-checked uses the activated color at full strength; enabled-unchecked layers
            // on-surface at 0.54 over surface, and both disabled states use 0.38.
            int[] colors =
                    new int[] {
                            ThemeColors.layer(colorSurface, colorControlActivated, 1f),
                            ThemeColors.layer(colorSurface, colorOnSurface, 0.54f),
                            ThemeColors.layer(colorSurface, colorOnSurface, 0.38f),
                            ThemeColors.layer(colorSurface, colorOnSurface, 0.38f),
                    };

            tintList = new ColorStateList(TINT_STATES, colors);
        }
        return tintList;
    }

    /**
     * Sets whether to use the color system defined by Material Theming in this application or not.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets a null tint, clearing any tint set earlier, including one from XML.
        ButtonTints.setButtonTintList(
                this,
                useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

}
