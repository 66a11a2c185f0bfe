package app.ui.compose;

import kotlin.jvm.internal.Lambda;

import composeutil.ComposeUtil;

import runtime.RuntimeUtil;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.topics2.TopicSettingsActions;

import app.topics.Topic;

import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes detailRow with the captured item, flag, colour and both action
 * holders.
 */
public final class TwoSlotContent extends Lambda implements Function2 {
    public final TopicSettingsActions $columns1Weight;
    public final TopicSettingsActions $columns2Weight;
    public final boolean $enabled;
    public final long $textColor;
    public final int $changed;
    public final Topic $this_TwoSlotContent;

    public TwoSlotContent(Topic item, boolean enabled, long textColor, TopicSettingsActions columns1Weight, TopicSettingsActions columns2Weight, int changed) {
        super(2);
        this.$this_TwoSlotContent = item;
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
        // The captured flags get bit 0 set before conversion. For example, 8 becomes 9.
        ComposeUtil.detailRow(this.$this_TwoSlotContent, this.$enabled, this.$textColor, this.$columns1Weight, this.$columns2Weight, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
