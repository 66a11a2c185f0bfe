package app.ui.compose;

import kotlin.jvm.internal.Lambda;

import composeutil.ComposeUtil;

import runtime.RuntimeUtil;
import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.topics.Topic;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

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
    public final Topic $this_WeightedRowContent;

    public WeightedRowContent(Topic item, long enabled, long textColor, LayoutWeightElement columns1Weight, boolean columns2Weight, int changed) {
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
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set on the captured flags before conversion. For example, 0 becomes 1.
        ComposeUtil.weightedRow(this.$this_WeightedRowContent, this.$enabled, this.$textColor, this.$columns1Weight, this.$columns2Weight, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
