/*
 * Re-invokes ComposeUtil.weightedRow with the topic, both colors, the weight element and the muted
 * flag captured at construction, in the constructor's order, so the row can recompose by itself
 * with identical inputs.
 */
package app.ui.compose;

import kotlin.jvm.internal.Lambda;

import composeutil.ComposeUtil;

import runtime.RuntimeUtil;
import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.topics.Topic;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class WeightedRowContent extends Lambda implements Function2 {
    public final LayoutWeightElement modifier;
    public final boolean muted;
    public final long color;
    public final long mutedColor;
    public final int changed;
    public final Topic item;

    public WeightedRowContent(Topic item, long color, long mutedColor, LayoutWeightElement modifier, boolean muted, int changed) {
        super(2);
        this.item = item;
        this.color = color;
        this.mutedColor = mutedColor;
        this.modifier = modifier;
        this.muted = muted;
        this.changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting bit 1 in the saved flags before updateChangedFlags makes the row recompose
        // instead of skipping; the composer's incoming int is read and ignored.
        ComposeUtil.weightedRow(this.item, this.color, this.mutedColor, this.modifier, this.muted, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
