package app.compose.graphics;

import android.graphics.BlendMode;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.compose.ui.graphics.AndroidColorFilter_androidKt;
import androidx.compose.ui.graphics.ColorFilter;

/**
 * The draw code's paint wrapper (Compose's AndroidPaint): the framework paint in internalPaint,
 * and the shader, colour filter and blend mode last set. Colours are Compose's packed sRGB longs;
 * style, cap, join and blend mode are Compose's int values (same order as the framework enums).
 */
public final class ComposePaint {
    public final Paint internalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Shader shader;
    public ColorFilter colorFilter;
    public int blendMode = 3;

    public void setColor(long color) {
        internalPaint.setColor((int) (color >>> 32));
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        internalPaint.setColorFilter(colorFilter == null ? null : AndroidColorFilter_androidKt.asAndroidColorFilter(colorFilter));
    }

    public void setBlendMode(int blendMode) {
        this.blendMode = blendMode;
        internalPaint.setBlendMode(BlendMode.values()[blendMode]);
    }

    /** The alpha as a fraction. */
    public void setAlpha(float alpha) {
        internalPaint.setAlpha(Math.round(alpha * 255.0f));
    }

    /** 0 fill, 1 stroke */
    public void setStyle(int style) {
        internalPaint.setStyle(style == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
    }

    public int getStrokeCap() {
        return internalPaint.getStrokeCap().ordinal();
    }

    public void setStrokeCap(int cap) {
        internalPaint.setStrokeCap(Paint.Cap.values()[cap]);
    }

    public int getStrokeJoin() {
        return internalPaint.getStrokeJoin().ordinal();
    }

    public void setStrokeJoin(int join) {
        internalPaint.setStrokeJoin(Paint.Join.values()[join]);
    }
}
