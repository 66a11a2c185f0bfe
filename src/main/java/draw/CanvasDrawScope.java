package draw;

import N0.s_2;

import androidx.compose.ui.unit.LayoutDirection;

import android.graphics.Paint;
import android.graphics.Shader;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.compose.graphics.L_2;
import app.compose.graphics.p_2;
import app.compose.graphics.r_2;
import app.compose.graphics.u_2;

import t3.l_2;

/**
 * Draws through drawParams.canvas, reusing one fill paint and one stroke paint across all draws.
 */
public final class CanvasDrawScope implements DrawScope {

    public final DrawParams drawParams;
    public final U2.a_2 drawContext;
    public l_2 fillPaint;
    public l_2 strokePaint;

    public CanvasDrawScope() {
        U0.c_2 density = DrawDefaults.density;
        LayoutDirection layoutDirection = LayoutDirection.Ltr;
        // Until a real canvas is set on drawParams, drawRect, drawCircle, drawImage and
        // drawImageRect all reach UnsupportedCanvas and throw UnsupportedOperationException.
        UnsupportedCanvas canvas = new UnsupportedCanvas();
        long size = 0;
        DrawParams params = new DrawParams();
        params.density = density;
        params.layoutDirection = layoutDirection;
        params.canvas = canvas;
        params.size = size;
        this.drawParams = params;
        this.drawContext = new U2.a_2(this);
    }

    // Prepares the paint for the style with a solid color, applying alpha to the color.
    public static l_2 configureColorPaint(CanvasDrawScope scope, long color, DrawStyle style, float alpha, ColorFilter colorFilter, int blendMode) {
        l_2 paint = scope.selectPaint(style);
        // Skipped at alpha 1.0, where the multiplication would leave the color's alpha unchanged.
        if (alpha != 1.0f) {
            color = u_2.b(color, u_2.d(color) * alpha);
        }
        // Each paint property is written only when it differs, so repeated draws with the same
        // settings leave the shared paint untouched.
        long colorVal = L_2.c(((Paint) paint.r).getColor());
        if (!u_2.c(colorVal, color)) {
            paint.f(color);
        }
        // A shader left behind by an earlier brush draw must be cleared, or it would paint instead
        // of the solid color.
        if ((Shader) paint.s != null) {
            paint.s = null;
            ((Paint) paint.r).setShader(null);
        }
        if (!Intrinsics.areEqual(paint.t, colorFilter)) {
            paint.g(colorFilter);
        }
        if (!L_2.m(paint.q, blendMode)) {
            paint.e(blendMode);
        }
        // Filter quality is fixed at 1 for color draws; drawImage also passes 1, while
        // drawImageRect passes the caller's value.
        int filterQuality = ((Paint) paint.r).isFilterBitmap() ? 1 : 0;
        if (!L_2.o(filterQuality, 1)) {
            boolean filterBitmap = !L_2.o(1, 0);
            ((Paint) paint.r).setFilterBitmap(filterBitmap);
        }
        return paint;
    }

    // Prepares the paint for the style with a brush, or with plain black when there is none.
    public final l_2 configureBrushPaint(p_2 brush, DrawStyle style, float alpha, ColorFilter colorFilter, int blendMode, int filterQuality) {
        l_2 paint = selectPaint(style);
        // The brush writes into the paint itself, using the current draw size from drawContext.
        if (brush != null) {
            brush.a(alpha, this.drawContext.L(), paint);
        } else {
            if ((Shader) paint.s != null) {
                paint.s = null;
                ((Paint) paint.r).setShader(null);
            }
            if (!u_2.c(L_2.c(((Paint) paint.r).getColor()), u_2.b)) {
                paint.f(u_2.b);
            }
            // Paint alpha is stored as 0 to 255, so it is compared as a fraction; e.g. 128 reads
            // as about 0.502, which differs from 0.5 and triggers a set.
            if ((((float) ((Paint) paint.r).getAlpha()) / 255.0f) != alpha) {
                paint.d(alpha);
            }
        }
        if (!Intrinsics.areEqual(paint.t, colorFilter)) {
            paint.g(colorFilter);
        }
        if (!L_2.m(paint.q, blendMode)) {
            paint.e(blendMode);
        }
        int currentQuality = ((Paint) paint.r).isFilterBitmap() ? 1 : 0;
        if (!L_2.o(currentQuality, filterQuality)) {
            boolean applyFilter = !L_2.o(filterQuality, 0);
            ((Paint) paint.r).setFilterBitmap(applyFilter);
        }
        return paint;
    }

    // Returns the cached fill or stroke paint, creating it and syncing the stroke settings as needed.
    public final l_2 selectPaint(DrawStyle style) {
        l_2 paint;
        // Each style keeps one paint, created on first use and then reused for every later draw of
        // that style.
        if (Intrinsics.areEqual(style, FillStyle.INSTANCE)) {
            paint = this.fillPaint;
            if (paint == null) {
                paint = L_2.f();
                paint.j(0);
                this.fillPaint = paint;
            }
        } else {
            // Any style other than FillStyle.INSTANCE or a StrokeStyle throws.
            if (!(style instanceof StrokeStyle)) {
                throw new NoWhenBranchMatchedException();
            }
            paint = this.strokePaint;
            if (paint == null) {
                paint = L_2.f();
                paint.j(1);
                this.strokePaint = paint;
            }
            // Width, cap, miter and join are re-synced on every call because all stroke styles
            // share the one stroke paint.
            float width = ((Paint) paint.r).getStrokeWidth();
            StrokeStyle stroke = (StrokeStyle) style;

            if (width != stroke.width) {
                ((Paint) paint.r).setStrokeWidth(stroke.width);
            }
            if (!L_2.p(paint.b(), stroke.cap)) {
                paint.h(stroke.cap);
            }
            float miter = ((Paint) paint.r).getStrokeMiter();
            float targetMiter = stroke.miter;

            if (miter != targetMiter) {
                ((Paint) paint.r).setStrokeMiter(stroke.miter);
            }
            if (!L_2.q(paint.c(), stroke.join)) {
                paint.i(stroke.join);
            }
            if (!Intrinsics.areEqual((Object) null, null)) {
                ((Paint) paint.r).setPathEffect(null);
            }
        }
        return paint;
    }

    @Override
    public final void drawRect(long color, long topLeft, long size, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode) {
        r_2 canvas = this.drawParams.canvas;
        float startX = f0.c_2.d(topLeft);
        float startY = f0.c_2.e(topLeft);
        // End coordinates are start plus extent, not absolute: startX 10 with a horizontal extent
        // of 30 gives endX 40.
        float endX = f0.c_2.d(topLeft) + f0.f.d(size);
        float endY = f0.c_2.e(topLeft) + f0.f.b(size);
        canvas.q(startX, startY, endX, endY, configureColorPaint(this, color, style, alpha, colorFilter, blendMode));
    }

    @Override
    public final void drawCircle(long color, float radius, long center, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode) {
        r_2 canvas = this.drawParams.canvas;
        canvas.p(radius, center, configureColorPaint(this, color, style, alpha, colorFilter, blendMode));
    }

    @Override
    public final void drawImage(Path image, p_2 pSrc, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode) {
        // pSrc is used as the brush and may be null; filter quality is always 1 here.
        this.drawParams.canvas.a(image, configureBrushPaint(pSrc, style, alpha, colorFilter, blendMode, 1));
    }

    @Override
    public final void drawImageRect(ImageBitmap image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode, int filterQuality) {
        // No brush is passed, so the paint always takes the no-brush branch of
        // configureBrushPaint.
        this.drawParams.canvas.e(image, srcOffset, srcSize, dstOffset, dstSize, configureBrushPaint(null, style, alpha, colorFilter, blendMode, filterQuality));
    }

    @Override
    public final int C(float f) {
        return s_2.c(this, f);
    }

    /**
     * s multiplies by b() while X and Y divide by it; e.g. with b() at 2.0, s(10) is 20 and Y(10)
     * is 5.
     */
    @Override
    public final float s(float f) {
        return b() * f;
    }

    @Override
    public final long K(long value) {
        return s_2.h(value, this);
    }

    @Override
    public final float N(long value) {
        return s_2.g(value, this);
    }

    @Override
    public final long T(float value) {
        // The value is divided by b() through Y before s_2.i receives it.
        return s_2.i(this, Y(value));
    }

    @Override
    public final float X(int value) {
        return value / b();
    }

    @Override
    public final float Y(float value) {
        return value / b();
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.drawParams.layoutDirection;
    }

    @Override
    public final float b() {
        return this.drawParams.density.b();
    }

    @Override
    public final long r(long value) {
        return s_2.f(value, this);
    }

    @Override
    public final float y(long value) {
        return s_2.e(value, this);
    }

    @Override
    public final float l() {
        return this.drawParams.density.l();
    }

    @Override
    public final long getSize() {
        return this.drawContext.L();
    }

    @Override
    public final long getSizeDp() {
        return q0.c_2.z(getSize());
    }

    @Override
    public final U2.a_2 getDrawContext() {
        return this.drawContext;
    }
}
