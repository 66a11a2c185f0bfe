/*
 * Re-invokes ComposeUtil.detailRow with the topic, muted flag, color and both toggle callbacks
 * captured at construction, and discards the incoming flags int. It acts as a restart lambda,
 * letting the detail row recompose on its own with the same inputs.
 */
package app.ui.compose;

import kotlin.jvm.internal.Lambda;

import composeutil.ComposeUtil;

import runtime.RuntimeUtil;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.topics2.TopicSettingsActions;

import app.topics.Topic;

import kotlin.jvm.functions.Function2;

public final class TwoSlotContent extends Lambda implements Function2 {
    public final TopicSettingsActions onTopicToggled;
    public final TopicSettingsActions onNotificationToggled;
    public final boolean muted;
    public final long color;
    public final int changed;
    public final Topic item;

    public TwoSlotContent(Topic item, boolean muted, long color, TopicSettingsActions onTopicToggled, TopicSettingsActions onNotificationToggled, int changed) {
        super(2);
        this.item = item;
        this.muted = muted;
        this.color = color;
        this.onTopicToggled = onTopicToggled;
        this.onNotificationToggled = onNotificationToggled;
        this.changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored flags with bit 1 set pass through updateChangedFlags, so the redrawn row does
        // not skip even when its arguments are unchanged.
        ComposeUtil.detailRow(this.item, this.muted, this.color, this.onTopicToggled, this.onNotificationToggled, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
