/*
 * Sets up paints, a path and color values for drawing a shadow. The three colors share one base
 * color with its alpha set to 68, 20 and 0, from start to end. The static arrays hold color slots
 * and gradient stop positions, three stops for the start gradient and four for the end gradient.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {
    public static final int[] shadowColorsEnd;
    public static final int[] shadowColorsStart;
    public static final float[] shadowPositionsEnd;
    public static final float[] shadowPositionsStart;
    /**
     * Each of the three *Alpha fields holds a full ARGB color returned by setAlphaComponent, not a
     * bare alpha value.
     */
    public final int endAlpha;
    public final Paint endPaint;
    public final int middleAlpha;
    public final int startAlpha;
    public final Paint startPaint;
    public final Path path = new Path();
    public final Paint clearPaint = new Paint();
    public final Paint fillPaint = new Paint();

    static {
        shadowColorsStart = new int[3];

        // Start gradient: 0, 0.5, 1
        shadowPositionsStart = new float[] {0f, 0.5f, 1f};
        shadowColorsEnd = new int[4];
        shadowPositionsEnd = new float[] {0f, 0f, 0.5f, 1f};
    }

    public ShadowRenderer() {
        int startColor = ColorUtils.setAlphaComponent(-16777216, 68);
        this.startAlpha = startColor;
        this.fillPaint.setColor(startColor);
        this.clearPaint.setColor(0);
        this.startPaint = new Paint(4);
        this.startPaint.setStyle(Paint.Style.FILL);
        this.endPaint = new Paint(this.startPaint);
        int middleColor = ColorUtils.setAlphaComponent(-16777216, 20);
        this.middleAlpha = middleColor;
        int endColor = ColorUtils.setAlphaComponent(-16777216, 0);
        this.endAlpha = endColor;
    }

}
