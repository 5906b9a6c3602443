/*
 * Keeps shadow-drawing state together: a reusable path, a transparent clear paint, a dithered fill
 * paint copied to make the spot paint, and three colors that updateColors derives from one root
 * color by changing only its alpha.
 */
package shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;

import androidx.core.graphics.ColorUtils;

/**
 * Holds the paints, path and colors used to draw shadows.
 */
public final class ShadowRenderer {

    public static final int[] shadowColors = new int[3];
    public static final float[] shadowStops = new float[]{0f, .5f, 1f};
    public static final int[] keyShadowColors = new int[4];
    public static final float[] keyShadowStops = new float[]{0f, 0f, .5f, 1f};
    public final Path path = new Path();
    public final Paint clearPaint = new Paint();
    public final @NonNull
    Paint ambientPaint = new Paint();
    public final @NonNull
    Paint shadowPaint;
    public final @NonNull
    Paint spotPaint;
    public int ambientColor;
    public int spotColor;
    public int spotColorTransparent;

    public ShadowRenderer() {
        // Runs before shadowPaint and spotPaint are assigned, which works because updateColors
        // touches only ambientPaint, created by its field initializer.
        updateColors(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);

        shadowPaint = new Paint(Paint.DITHER_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        spotPaint = new Paint(shadowPaint);
    }

    /**
     * Update the shadow color from a root color.
     */
    public final void updateColors(
            int color) {

        // Worked example for black: alpha 68 gives 0x44000000 for ambient, alpha 20 gives
        // 0x14000000 for spot, and the transparent spot is 0x00000000; only ambientPaint is
        // recolored here.
        ambientColor = ColorUtils.setAlphaComponent(color, 68);
        spotColor = ColorUtils.setAlphaComponent(color, 20);
        spotColorTransparent = ColorUtils.setAlphaComponent(color, 0);

        ambientPaint.setColor(ambientColor);
    }
}
