/*
 * Composable content lambda that draws one text label with fixed padding, choosing between two
 * stored colours by the enabled flag; the generic two-argument invoke unboxes the Composer and
 * flag word and forwards them to the typed overload.
 */
package app.topics2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import ui.TopicsSettingsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Draws label in the enabled colour when enabled is true, otherwise in the disabled colour.
 */
public final class TopicLabelText extends Lambda implements Function2 {
    public final long disabledLabelColor;
    public final long enabledLabelColor;
    public final boolean enabled;
    public final String label;

    public TopicLabelText(boolean z, long j, long j2, String str) {
        super(2);
        this.enabled = z;
        this.enabledLabelColor = j;
        this.disabledLabelColor = j2;
        this.label = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument arrives boxed as a Number and is unwrapped to the int flag word that
        // the typed overload tests.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Masking with 11 and comparing to 2 decides whether skipToGroupEnd replaces drawing the
        // label.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Fourteen is passed for both padding values, so the label's spacing is the same whether
        // or not it is enabled.
        Modifier m = TopicsSettingsComposables.paddingDp(Modifier.Companion, 14, 14);
        long j = this.enabled ? this.enabledLabelColor : this.disabledLabelColor;
        String str = this.label;
        TopicsSettingsComposables.LabelText(str, m, j, 0f, composer, 48);
    }
}
