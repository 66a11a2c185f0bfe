/*
 * Builds one layout node for a topic and fills it with rows from ComposeUtil. Setup runs in a
 * fixed order: measure policy, composition locals, key hash, then modifier. After that the
 * children are composed and the node is closed. The stored colors, muted flag and callbacks are
 * split between the two rows, and only the detail row receives the callbacks.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import composeutil.ComposeUtil;

import androidx.compose.runtime.CompositionLocalMap;
import runtime.RuntimeUtil;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.LayoutWeightElement;

import kotlin.Unit;

import app.topics2.TopicSettingsActions;

import app.topics.Topic;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * Column that fills its parent, showing a weighted row and, when the topic is expanded, a detail
 * row below it.
 */
public final class WeightedTwoSlotContent extends Lambda implements Function2 {
    /**
     * These callbacks are handed only to the detail row; the weighted row never sees them.
     */
    public final TopicSettingsActions onTopicToggled;
    public final TopicSettingsActions onNotificationToggled;
    public final long color;
    public final long mutedColor;
    public final boolean muted;
    public final Topic topic;

    public WeightedTwoSlotContent(Topic topic, long color, long mutedColor, boolean muted, TopicSettingsActions onTopicToggled, TopicSettingsActions onNotificationToggled) {
        super(2);
        this.topic = topic;
        this.color = color;
        this.mutedColor = mutedColor;
        this.muted = muted;
        this.onTopicToggled = onTopicToggled;
        this.onNotificationToggled = onNotificationToggled;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Masked bits equal to 2 with skipping allowed mean the inputs are unchanged, so the whole
        // column is skipped.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier fill = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 6);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, fill);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // A fresh node is created on first insertion, while later compositions reuse the
            // existing one.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            RuntimeUtil.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
            RuntimeUtil.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is applied only when inserting or when it differs from the remembered
            // value.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(keyHash);
                composer.apply(keyHash, setKeyHash);
            }
            RuntimeUtil.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier);
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
            }
            // A weight of 1.0, capped at Float.MAX_VALUE, with fill set true makes the weighted
            // row take the remaining space in the column.
            LayoutWeightElement element = new LayoutWeightElement(kotlin.ranges.RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
            // Fixed flags of 8 are passed here rather than being derived from this lambda's own
            // flags.
            ComposeUtil.weightedRow(topic, color, mutedColor, element, muted, composer, 8);
            // The group is opened and closed whether or not the topic is expanded, so the slot
            // layout stays the same when the detail row toggles.
            composer.startReplaceableGroup(204938281);
            if (topic.expanded) {
                // detailRow takes the boolean before the long, so the fields swap positions
                // compared with weightedRow. mutedColor is not passed.
                ComposeUtil.detailRow(topic, muted, color, onTopicToggled, onNotificationToggled, composer, 8);
            }
            composer.endReplaceableGroup();
            // Closes the node opened by startReusableNode; both rows must be composed before this
            // call to remain its children.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
