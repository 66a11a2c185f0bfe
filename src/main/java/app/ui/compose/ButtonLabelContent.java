/*
 * Supplies the label inside a Compose button: one shared three-argument lambda takes the row
 * scope, the composer and an int of change flags, and either skips or emits a single text element
 * read from a string resource. ButtonSingletons wraps this same instance in a composable lambda,
 * and callers reach it through that wrapper.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.RowScope;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import composeutil.ComposeUtil;

import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function3;

import material.TextComposables;

import androidx.compose.runtime.Composer;

import screens.ScreenComposables;

import ui.TopicsSettingsComposables;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ButtonLabelContent extends Lambda implements Function3 {
    public static final ButtonLabelContent instance = new ButtonLabelContent(3);

    public ButtonLabelContent(int arity) {
        super(arity);
    }

    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope scope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$Button");
        // When the masked change bits equal 16 and the composer permits skipping, the text from
        // the last composition is kept and nothing new is emitted.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TextComposables.text(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131951757, composer, 0), TopicsSettingsComposables.paddingDp(Modifier.Companion, 24, 12, 24, 12), 0L, androidx.compose.ui.unit.TextUnitKt.getSp(18), null, FontWeight.Companion.getSemiBold(), null, 0L, null, 3, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 130516);
        }
        return Unit.INSTANCE;
    }
}
