package t3;

import android.graphics.BlendMode;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.compose.ui.graphics.AndroidColorFilter_androidKt;
import androidx.compose.ui.graphics.ColorFilter;

/**
 * The draw code's paint wrapper (Compose's AndroidPaint under its R8 name): the framework paint in r,
 * and the shader, colour filter and blend mode last set. Colours are Compose's packed sRGB longs;
 * style, cap, join and blend mode are Compose's int values (same order as the framework enums).
 */
public final class l_2 {
    public final Paint r = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Shader s;
    public ColorFilter t;
    public int q = 3;

    /** setColor */
    public void f(long color) {
        r.setColor((int) (color >>> 32));
    }

    /** setColorFilter */
    public void g(ColorFilter colorFilter) {
        t = colorFilter;
        r.setColorFilter(colorFilter == null ? null : AndroidColorFilter_androidKt.asAndroidColorFilter(colorFilter));
    }

    /** setBlendMode */
    public void e(int blendMode) {
        q = blendMode;
        r.setBlendMode(BlendMode.values()[blendMode]);
    }

    /** setAlpha, a fraction */
    public void d(float alpha) {
        r.setAlpha(Math.round(alpha * 255.0f));
    }

    /** setStyle: 0 fill, 1 stroke */
    public void j(int style) {
        r.setStyle(style == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
    }

    /** getStrokeCap */
    public int b() {
        return r.getStrokeCap().ordinal();
    }

    /** setStrokeCap */
    public void h(int cap) {
        r.setStrokeCap(Paint.Cap.values()[cap]);
    }

    /** getStrokeJoin */
    public int c() {
        return r.getStrokeJoin().ordinal();
    }

    /** setStrokeJoin */
    public void i(int join) {
        r.setStrokeJoin(Paint.Join.values()[join]);
    }
}
