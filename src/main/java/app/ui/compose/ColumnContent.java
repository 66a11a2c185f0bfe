/*
 * Emits a full-width column for one list entry: a clickable rectangle in the stored color whose
 * click passes the entry to the stored callback, with the entry's own content drawn inside. The
 * lambda opens one layout node and sets its measure policy, composition locals, key hash and
 * modifier. It then composes the entry content as the node's child and closes the node, so these
 * calls must keep this order.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.webpage.ClickCallback;

import androidx.compose.runtime.CompositionLocalMap;
import runtime.RuntimeUtil;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.RectangleShapeKt;

import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;

import entries.ListEntry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import screens.ScreenComposables;
import ui.TopicsSettingsComposables;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;

public final class ColumnContent extends Lambda implements Function2 {
    public final long color;
    public final long textColor;
    public final ListEntry entry;
    public final Function1 onClick;

    public ColumnContent(long color, Function1 onClick, ListEntry entry, long textColor) {
        super(2);
        this.color = color;
        this.onClick = onClick;
        this.entry = entry;
        this.textColor = textColor;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Masked bits equal to 2 with skipping allowed mean nothing relevant changed, so the
        // previous group is reused.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The click handler wraps the callback together with the entry, so a tap reports which
            // entry was chosen.
            Modifier clickable = TopicsSettingsComposables.clickable(SizeKt.fillMaxWidth(Modifier.Companion, 1f), false, null, new ClickCallback(this.onClick, 24, this.entry), 7);
            Shape shape = RectangleShapeKt.getRectangleShape();
            // The background is chained after the clickable and fills the whole row in the stored
            // color with square corners.
            Modifier background = TopicsSettingsComposables.background(clickable, this.color, shape);
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 6);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, background);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // A new node is built only on first insertion; on recomposition the existing node is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            RuntimeUtil.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
            RuntimeUtil.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is pushed to the node only when inserting or when it differs from the
            // remembered one, which avoids redundant updates.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(keyHash);
                composer.apply(keyHash, setKeyHash);
            }
            RuntimeUtil.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier);
            // Content composed between node start and endNode becomes a child of this column.
            ScreenComposables.entryContent(this.entry, this.textColor, composer, 8);
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
