/*
 * Re-runs one of two entry composables with arguments saved from an earlier call, chosen by mode:
 * 0 calls entryContent and any other value calls entryVariant. The composer's incoming flags are
 * read and ignored; the saved flags are used instead.
 */
package app.ui.compose;

import kotlin.jvm.internal.Lambda;

import entries.ListEntry;

import kotlin.jvm.functions.Function2;

import runtime.RuntimeUtil;
import androidx.compose.runtime.Composer;

import screens.ScreenComposables;

import kotlin.Unit;

public final class SwitchableContent extends Lambda implements Function2 {
    public final long color;
    public final int mode;
    public final ListEntry entry;
    public final int changed;

    public SwitchableContent(ListEntry entry, long color, int changed, int mode) {
        super(2);
        this.mode = mode;
        this.entry = entry;
        this.color = color;
        this.changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.mode) {
            case 0:
                // ORing 1 into the saved flags marks the call as forced, so the composable
                // recomposes rather than skipping.
                ScreenComposables.entryContent(this.entry, this.color, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ScreenComposables.entryVariant(this.entry, this.color, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
