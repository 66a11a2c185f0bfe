/*
 * Carries out DrawScope drawing by preparing a paint and handing each primitive to the canvas held
 * in the shared DrawParams, which also supplies density and layout direction. Two paints, one for
 * fill and one for stroke, are cached in fields and reused across calls. selectPaint picks one by
 * style, then configureColorPaint or configureBrushPaint overwrites only the properties that
 * differ from the request. Because the paints persist between calls, shader, color filter, blend
 * mode and the filter flag are checked on every call rather than assumed.
 */
package draw;

import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.graphics.ColorKt;
import app.compose.geometry.Offsets;
import app.compose.geometry.Sizes;
import app.compose.graphics.Colors;
import app.compose.graphics.ComposeBrush;
import app.compose.graphics.ComposeCanvas;
import app.compose.graphics.ComposePaint;
import app.compose.graphics.GraphicsValues;
import app.compose.unit.DensityConversions;
import app.compose.unit.DensityImpl;

public final class CanvasDrawScope implements DrawScope {

    /**
     * Shared mutable settings: replacing the canvas or density here changes every later draw and
     * unit conversion.
     */
    public final DrawParams drawParams;
    public final DrawContext drawContext;
    /**
     * Created lazily by selectPaint and then reused; a returned paint is changed again by the next
     * draw of the same style, so callers must not hold on to it.
     */
    public ComposePaint fillPaint;
    public ComposePaint strokePaint;

    public CanvasDrawScope() {
        DensityImpl density = DrawDefaults.density;
        LayoutDirection layoutDirection = LayoutDirection.Ltr;
        // Until a real canvas is set on drawParams, drawRect, drawCircle, drawPath and
        // drawImageRect all reach UnsupportedCanvas and throw UnsupportedOperationException.
        UnsupportedCanvas canvas = new UnsupportedCanvas();
        long size = 0;
        DrawParams params = new DrawParams();
        params.density = density;
        params.layoutDirection = layoutDirection;
        params.canvas = canvas;
        params.size = size;
        this.drawParams = params;
        // drawContext is built around this scope; getSize and the brush path read the packed size
        // through it.
        this.drawContext = new DrawContext(this);
    }

    // Prepares the paint for the style with a solid color, applying alpha to the color.
    public static ComposePaint configureColorPaint(CanvasDrawScope scope, long color, DrawStyle style, float alpha, ColorFilter colorFilter, int blendMode) {
        // Alpha scales the color's own alpha: a color at alpha 0.8 drawn with alpha 0.5 is set at
        // 0.4, while an alpha of exactly 1 leaves the color untouched.
        ComposePaint paint = scope.selectPaint(style);
        if (alpha != 1.0f) {
            color = Colors.copy(color, Colors.alpha(color) * alpha);
        }
        // The paint's current int color is converted back to a packed color so that setColor runs
        // only on a real change.
        long colorVal = ColorKt.Color(paint.internalPaint.getColor());
        if (!Colors.equal(colorVal, color)) {
            paint.setColor(color);
        }
        // A shader left over from a brush draw would override the solid color, so it is cleared.
        if (paint.shader != null) {
            paint.shader = null;
            paint.internalPaint.setShader(null);
        }
        if (!Intrinsics.areEqual(paint.colorFilter, colorFilter)) {
            paint.setColorFilter(colorFilter);
        }
        if (!GraphicsValues.blendModeEquals(paint.blendMode, blendMode)) {
            paint.setBlendMode(blendMode);
        }
        // Filter quality is fixed at 1 for color draws; drawPath also passes 1, while
        // drawImageRect passes the caller's value.
        int filterQuality = paint.internalPaint.isFilterBitmap() ? 1 : 0;
        if (!GraphicsValues.filterQualityEquals(filterQuality, 1)) {
            boolean filterBitmap = !GraphicsValues.filterQualityEquals(1, 0);
            paint.internalPaint.setFilterBitmap(filterBitmap);
        }
        return paint;
    }

    // Prepares the paint for the style with a brush, or with plain black when there is none.
    public final ComposePaint configureBrushPaint(ComposeBrush brush, DrawStyle style, float alpha, ColorFilter colorFilter, int blendMode, int filterQuality) {
        // When a brush is present, it receives alpha and the current size and sets up the paint
        // itself; alpha is not applied separately in that branch.
        ComposePaint paint = selectPaint(style);
        if (brush != null) {
            brush.applyTo(alpha, this.drawContext.packedSize(), paint);
        } else {
            // With no brush, which is what drawImageRect passes, the shader is cleared and the
            // paint becomes black with the requested alpha.
            if (paint.shader != null) {
                paint.shader = null;
                paint.internalPaint.setShader(null);
            }
            if (!Colors.equal(ColorKt.Color(paint.internalPaint.getColor()), Colors.BLACK)) {
                paint.setColor(Colors.BLACK);
            }
            // The paint stores alpha as an int from 0 to 255, so it is compared after dividing by
            // 255: 255 reads as 1.0, while 128 reads as about 0.502 and would be reset for a
            // requested 0.5.
            if ((((float) paint.internalPaint.getAlpha()) / 255.0f) != alpha) {
                paint.setAlpha(alpha);
            }
        }
        if (!Intrinsics.areEqual(paint.colorFilter, colorFilter)) {
            paint.setColorFilter(colorFilter);
        }
        if (!GraphicsValues.blendModeEquals(paint.blendMode, blendMode)) {
            paint.setBlendMode(blendMode);
        }
        // Bitmap filtering is an on/off flag read as quality 1 or 0, and it is written only when
        // it differs from the requested quality.
        int currentQuality = paint.internalPaint.isFilterBitmap() ? 1 : 0;
        if (!GraphicsValues.filterQualityEquals(currentQuality, filterQuality)) {
            boolean applyFilter = !GraphicsValues.filterQualityEquals(filterQuality, 0);
            paint.internalPaint.setFilterBitmap(applyFilter);
        }
        return paint;
    }

    // Returns the cached fill or stroke paint, creating it and syncing the stroke settings as needed.
    public final ComposePaint selectPaint(DrawStyle style) {
        ComposePaint paint;
        // Fill is matched by equality with the FillStyle singleton and stroke by type; any other
        // DrawStyle throws NoWhenBranchMatchedException.
        if (Intrinsics.areEqual(style, FillStyle.INSTANCE)) {
            paint = this.fillPaint;
            if (paint == null) {
                paint = new ComposePaint();
                // Each paint's style is set only once, at creation, because fill and stroke never
                // share a paint.
                paint.setStyle(0);
                this.fillPaint = paint;
            }
        } else {
            if (!(style instanceof StrokeStyle)) {
                throw new NoWhenBranchMatchedException();
            }
            paint = this.strokePaint;
            if (paint == null) {
                paint = new ComposePaint();
                paint.setStyle(1);
                this.strokePaint = paint;
            }
            // Width, cap, miter and join from the StrokeStyle are copied onto the shared stroke
            // paint only when they differ, so consecutive strokes with different settings each
            // resync it.
            float width = paint.internalPaint.getStrokeWidth();
            StrokeStyle stroke = (StrokeStyle) style;

            if (width != stroke.width) {
                paint.internalPaint.setStrokeWidth(stroke.width);
            }
            if (!GraphicsValues.strokeCapEquals(paint.getStrokeCap(), stroke.cap)) {
                paint.setStrokeCap(stroke.cap);
            }
            float miter = paint.internalPaint.getStrokeMiter();
            float targetMiter = stroke.miter;

            if (miter != targetMiter) {
                paint.internalPaint.setStrokeMiter(stroke.miter);
            }
            if (!GraphicsValues.strokeJoinEquals(paint.getStrokeJoin(), stroke.join)) {
                paint.setStrokeJoin(stroke.join);
            }
            if (!Intrinsics.areEqual((Object) null, null)) {
                paint.internalPaint.setPathEffect(null);
            }
        }
        return paint;
    }

    @Override
    public final void drawRect(long color, long topLeft, long size, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode) {
        ComposeCanvas canvas = this.drawParams.canvas;
        // The left, top, right and bottom edges come from topLeft plus size; for example, topLeft
        // (10, 20) with size (30, 40) gives 10, 20, 40, 60.
        float startX = Offsets.x(topLeft);
        float startY = Offsets.y(topLeft);
        float endX = Offsets.x(topLeft) + Sizes.width(size);
        float endY = Offsets.y(topLeft) + Sizes.height(size);
        // The paint is configured before the canvas call, so with the default UnsupportedCanvas
        // the cached paint still changes even though the draw throws.
        canvas.drawRect(startX, startY, endX, endY, configureColorPaint(this, color, style, alpha, colorFilter, blendMode));
    }

    @Override
    public final void drawCircle(long color, float radius, long center, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode) {
        ComposeCanvas canvas = this.drawParams.canvas;
        canvas.drawCircle(radius, center, configureColorPaint(this, color, style, alpha, colorFilter, blendMode));
    }

    @Override
    public final void drawPath(Path path, ComposeBrush brush, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode) {
        // brush may be null; filter quality is always 1 here.
        this.drawParams.canvas.drawPath(path, configureBrushPaint(brush, style, alpha, colorFilter, blendMode, 1));
    }

    @Override
    public final void drawImageRect(ImageBitmap image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode, int filterQuality) {
        // A null brush gives a black paint that carries the alpha, color filter and blend mode for
        // the image.
        this.drawParams.canvas.drawImageRect(image, srcOffset, srcSize, dstOffset, dstSize, configureBrushPaint(null, style, alpha, colorFilter, blendMode, filterQuality));
    }

    @Override
    public final int roundDpToPx(float f) {
        // The rounding step and the other DensityConversions helpers receive this scope, so they
        // see the same density and font scale as getDensity and getFontScale.
        return DensityConversions.roundDpToPx(this, f);
    }

    /**
     * dpToPx multiplies by getDensity() while intPxToDp and pxToDp divide by it; e.g. with
     * getDensity() at 2.0, dpToPx(10) is 20 and pxToDp(10) is 5.
     */
    @Override
    public final float dpToPx(float f) {
        return getDensity() * f;
    }

    @Override
    public final long dpSizeToSize(long value) {
        return DensityConversions.dpSizeToSize(value, this);
    }

    @Override
    public final float textUnitToPx(long value) {
        return DensityConversions.textUnitToPx(value, this);
    }

    @Override
    public final long pxToSp(float value) {
        // The value is divided by getDensity() through pxToDp before dpToSp receives it.
        return DensityConversions.dpToSp(this, pxToDp(value));
    }

    @Override
    public final float intPxToDp(int value) {
        return value / getDensity();
    }

    @Override
    public final float pxToDp(float value) {
        return value / getDensity();
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.drawParams.layoutDirection;
    }

    @Override
    public final float getDensity() {
        // Read through drawParams on every call, so no density is cached in this scope.
        return this.drawParams.density.getDensity();
    }

    @Override
    public final long sizeToDpSize(long value) {
        return DensityConversions.sizeToDpSize(value, this);
    }

    @Override
    public final float textUnitToDp(long value) {
        return DensityConversions.textUnitToDp(value, this);
    }

    @Override
    public final float getFontScale() {
        return this.drawParams.density.getFontScale();
    }

    @Override
    public final long getSize() {
        return this.drawContext.packedSize();
    }

    @Override
    public final long getSizeDp() {
        // Computed as Sizes.center of getSize(), so it follows whatever size drawContext reports.
        return Sizes.center(getSize());
    }

    @Override
    public final DrawContext getDrawContext() {
        return this.drawContext;
    }
}
