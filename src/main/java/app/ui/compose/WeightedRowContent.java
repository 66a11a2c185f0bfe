package app.ui.compose;

import jvminternal.Lambda;

import composeutil.ComposeUtil;

import runtime.RuntimeUtil;
import runtime.UiComposer;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.topics.TopicItem;

import functions.Function2;

import base.Unit;

/**
 * Restart lambda that re-invokes weightedRow with the captured item, colours, weight element and
 * flag.
 */
public final class WeightedRowContent extends Lambda implements Function2 {
    public final LayoutWeightElement $columns1Weight;
    public final boolean $columns2Weight;
    public final long $enabled;
    public final long $textColor;
    public final int $changed;
    public final TopicItem $this_WeightedRowContent;

    public WeightedRowContent(TopicItem item, long enabled, long textColor, LayoutWeightElement columns1Weight, boolean columns2Weight, int changed) {
        super(2);
        this.$this_WeightedRowContent = item;
        this.$enabled = enabled;
        this.$textColor = textColor;
        this.$columns1Weight = columns1Weight;
        this.$columns2Weight = columns2Weight;
        this.$changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set on the captured flags before conversion. For example, 0 becomes 1.
        ComposeUtil.weightedRow(this.$this_WeightedRowContent, this.$enabled, this.$textColor, this.$columns1Weight, this.$columns2Weight, composer, RuntimeUtil.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
