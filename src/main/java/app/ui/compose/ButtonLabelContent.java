package app.ui.compose;

import layoutscope.ButtonScope;

import jvminternal.Intrinsics;
import jvminternal.Lambda;

import composeutil.ComposeUtil;

import font.FontWeights;

import functions.Function3;

import material.TextComposables;

import runtime.UiComposer;

import screens.ScreenComposables;

import style.TextAlignment;

import ui.ModifierCompanion;

import base.Unit;

/**
 * Button label content: renders one string resource as text. It keeps no state, so the single
 * shared instance can be reused by every caller.
 */
public final class ButtonLabelContent extends Lambda implements Function3 {
    public static final ButtonLabelContent instance = new ButtonLabelContent(3);

    public ButtonLabelContent(int arity) {
        super(arity);
    }

    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ButtonScope scope = (ButtonScope) obj;
        UiComposer composer = (UiComposer) obj2;
        int changed = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$Button");
        // Skips only when the composer is skipping and the masked flags equal 16. For example,
        // changed=16 gives 16&81=16 and may skip, while changed=17 gives 17 and redraws.
        if ((changed & 81) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TextComposables.text(ScreenComposables.stringResource(2131951757, composer), androidx.compose.foundation.layout.a_2.l(ModifierCompanion.INSTANCE, 24, 12, 24, 12), 0L, ComposeUtil.sp(18), null, FontWeights.labelWeight, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 130516);
        }
        return Unit.INSTANCE;
    }
}
