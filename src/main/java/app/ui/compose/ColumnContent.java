package app.ui.compose;

import layoutscope.Arrangements;
import layoutscope.ColumnPolicies;
import layoutscope.ColumnPolicy;

import jvminternal.Intrinsics;
import jvminternal.Lambda;

import app.webpage.ClickCallback;

import runtime.LocalsMap;
import runtime.RuntimeUtil;
import runtime.UiComposer;

import ui.Alignments;
import ui.Modifiers;
import ui.UiModifier;

import com.google.crypto.tink.shaded.protobuf.S_2;

import app.compose.graphics.Shapes;

import shape.SurfaceShape;

import base.Unit;

import entries.ListEntry;

import functions.Callback;
import functions.Function2;

import screens.ScreenComposables;

import node.KeyHashSetter;
import node.NodeFactory;
import node.NodeFunctions;
import node.UiNode;

/**
 * Clickable, background-filled column that hosts a single entry. The entry is laid out vertically
 * inside one layout node.
 */
public final class ColumnContent extends Lambda implements Function2 {
    public final long $color;
    public final long $textColor;
    public final ListEntry $content;
    public final Callback $modifier;

    public ColumnContent(long color, Callback modifier, ListEntry content, long textColor) {
        super(2);
        this.$color = color;
        this.$modifier = modifier;
        this.$content = content;
        this.$textColor = textColor;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // Skips only while the composer is skipping and the flags masked with 11 equal 2. For
        // example, 2&11=2 may skip, while 3&11=3 recomposes.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The click callback captures both the callback and the entry, so a click can act on
            // this row's entry.
            UiModifier clickable = androidx.compose.foundation.a_2.c(androidx.compose.foundation.layout.a_2.c, false, null, new ClickCallback(this.$modifier, 24, this.$content), 7);
            SurfaceShape shape = Shapes.defaultShape;
            // The background is applied over the clickable modifier, so it is drawn with the
            // default shape on the same bounds that receive clicks.
            UiModifier background = androidx.compose.foundation.a_2.a(clickable, this.$color, shape);
            ColumnPolicy policy = ColumnPolicies.measurePolicy(Arrangements.columnVertical, Alignments.columnHorizontal, composer, 6);
            // The key hash and locals are read before the node is started, so they describe this
            // call site rather than the child.
            int keyHash = composer.compoundKeyHash;
            LocalsMap locals = composer.currentLocals();
            UiModifier modifier = Modifiers.materialize(composer, background);
            UiNode.companion.getClass();
            NodeFactory factory = NodeFunctions.constructor;
            composer.startReusableNode();
            // A new node is created only while inserting. On recomposition the existing node is
            // reused, and the setters below update it.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            RuntimeUtil.set(NodeFunctions.setMeasurePolicy, composer, policy);
            RuntimeUtil.set(NodeFunctions.setLocals, composer, locals);
            KeyHashSetter setKeyHash = NodeFunctions.setKeyHash;
            // The key hash is written only on insert, or when it differs from the remembered
            // value. This avoids a write on every recomposition.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                S_2.N(keyHash, composer, keyHash, setKeyHash);
            }
            RuntimeUtil.set(NodeFunctions.setModifier, composer, modifier);
            ScreenComposables.entryContent(this.$content, this.$textColor, composer, 8);
            // Closes the node opened by startReusableNode. It must come after the child content,
            // so the entry becomes its child.
            composer.end(true);
        }
        return Unit.INSTANCE;
    }
}
