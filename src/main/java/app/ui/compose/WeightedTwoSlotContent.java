package app.ui.compose;

import layoutscope.Arrangements;
import layoutscope.ColumnPolicies;
import layoutscope.ColumnPolicy;

import jvminternal.Intrinsics;
import jvminternal.Lambda;

import composeutil.ComposeUtil;

import runtime.LocalsMap;
import runtime.RuntimeUtil;
import runtime.UiComposer;

import ui.Alignments;
import ui.Modifiers;
import ui.UiModifier;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import com.google.crypto.tink.shaded.protobuf.S_2;

import base.Unit;

import app.topics2.TopicSettingsActions;

import app.topics.TopicItem;

import functions.Function2;

import node.KeyHashSetter;
import node.NodeFactory;
import node.NodeFunctions;
import node.UiNode;

/**
 * Column that fills its parent, showing a weighted row and, when the item is expanded, a detail
 * row below it.
 */
public final class WeightedTwoSlotContent extends Lambda implements Function2 {
    public final TopicSettingsActions $columns1Weight;
    public final TopicSettingsActions $columns2Weight;
    public final long $enabled;
    public final long $contentColor;
    public final boolean $textColor;
    public final TopicItem $this_WeightedTwoSlotContent;

    public WeightedTwoSlotContent(TopicItem item, long enabled, long contentColor, boolean textColor, TopicSettingsActions columns1Weight, TopicSettingsActions columns2Weight) {
        super(2);
        this.$this_WeightedTwoSlotContent = item;
        this.$enabled = enabled;
        this.$contentColor = contentColor;
        this.$textColor = textColor;
        this.$columns1Weight = columns1Weight;
        this.$columns2Weight = columns2Weight;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // Skips only while the composer is skipping and the flags masked with 11 equal 2. For
        // example, 2&11=2 may skip, while 6&11=2 may also skip.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TopicItem item = this.$this_WeightedTwoSlotContent;
            long enabled = this.$enabled;
            long contentColor = this.$contentColor;
            boolean textColor = this.$textColor;
            TopicSettingsActions columns1Weight = this.$columns1Weight;
            TopicSettingsActions columns2Weight = this.$columns2Weight;
            FillElement fill = androidx.compose.foundation.layout.a_2.c;
            ColumnPolicy policy = ColumnPolicies.measurePolicy(Arrangements.columnVertical, Alignments.columnHorizontal, composer, 6);
            int keyHash = composer.compoundKeyHash;
            LocalsMap locals = composer.currentLocals();
            UiModifier modifier = Modifiers.materialize(composer, fill);
            UiNode.companion.getClass();
            NodeFactory factory = NodeFunctions.constructor;
            // The node must be created or reused before the setters run, because they write into
            // the current node.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            RuntimeUtil.set(NodeFunctions.setMeasurePolicy, composer, policy);
            RuntimeUtil.set(NodeFunctions.setLocals, composer, locals);
            KeyHashSetter setKeyHash = NodeFunctions.setKeyHash;
            // The key hash is written only on insert, or when the remembered hash has changed.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                S_2.N(keyHash, composer, keyHash, setKeyHash);
            }
            RuntimeUtil.set(NodeFunctions.setModifier, composer, modifier);
            // Weights must be strictly positive. The constant 1.0 always passes this check.
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
            }
            // Clamping 1.0 to Float.MAX_VALUE leaves it at 1.0, so the row receives weight 1.0
            // with fill set to true.
            LayoutWeightElement element = new LayoutWeightElement(ComposeUtil.coerceAtMost(1.0F, Float.MAX_VALUE), true);
            ComposeUtil.weightedRow(item, enabled, contentColor, element, textColor, composer, 8);
            // The group is opened and closed whether or not the item is expanded, so the slot
            // layout stays the same when the detail row toggles.
            composer.startReplaceableGroup(204938281);
            if (item.expanded) {
                // detailRow takes the boolean before the long, so the fields swap positions
                // compared with weightedRow. contentColor is not passed.
                ComposeUtil.detailRow(item, textColor, enabled, columns1Weight, columns2Weight, composer, 8);
            }
            // The replaceable group must close before the node, which end(true) closes last.
            composer.end(false);
            composer.end(true);
        }
        return Unit.INSTANCE;
    }
}
