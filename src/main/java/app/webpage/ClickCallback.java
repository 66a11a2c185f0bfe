package app.webpage;

import entries.ListEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Mode 24: the click of a Compose list entry (ColumnContent) hands the entry to the callback. */
public final class ClickCallback implements Function0<Unit> {
    public final Function1 callback;
    public final int mode;
    public final ListEntry entry;

    public ClickCallback(Function1 callback, int mode, ListEntry entry) {
        this.callback = callback;
        this.mode = mode;
        this.entry = entry;
    }

    @Override
    public Unit invoke() {
        callback.invoke(entry);
        return Unit.INSTANCE;
    }
}
