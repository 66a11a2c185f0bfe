/*
 * Provides stateless extractors over TeamItem, with mode picking the field so one class serves
 * both; the two static instances cover both modes, so callers can share them instead of building
 * new ones.
 */
package app.topics2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.teams.data.TeamItem;

/**
 * Reads a field from a TeamItem: idSelector gives the team's id (acpId), labelSelector its name.
 */
public final class TopicFieldSelector extends Lambda implements Function1 {
    public final int mode;
    public static final TopicFieldSelector idSelector = new TopicFieldSelector(1, 0);
    public static final TopicFieldSelector labelSelector = new TopicFieldSelector(1, 1);

    public TopicFieldSelector(int i, int i2) {
        // The first constructor argument goes to Lambda as the arity; both static instances pass
        // 1, matching the single TeamItem parameter of invoke.
        super(i);
        this.mode = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                TeamItem it = (TeamItem) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.acpId;
            default:
                TeamItem it2 = (TeamItem) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                return it2.name;
        }
    }
}
