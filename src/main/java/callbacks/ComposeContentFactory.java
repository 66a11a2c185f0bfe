/*
 * Acts as a composable lambda: on each composition it either skips or calls
 * TopicsComposables.topContent with the held fragment, which must be a MyFeedFragment or the cast
 * fails.
 */
package callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import no.pririno.newsapp.soldator.MyFeedFragment;

import topics.TopicsComposables;

/** Kind 11: the content of the my feed screen's top ComposeView (TopicsComposables.topContent). */
public final class ComposeContentFactory implements Function2<Composer, Integer, Unit> {
    public final Fragment fragment;
    public final int kind;
    public final ComposeView composeView;

    public ComposeContentFactory(Fragment fragment, int kind, ComposeView composeView) {
        this.fragment = fragment;
        this.kind = kind;
        this.composeView = composeView;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // (changed & 3) == 2 together with getSkipping() is the Compose check that no input
        // changed, so the group is skipped; changed 0 always recomposes.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TopicsComposables.topContent((MyFeedFragment) fragment, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
