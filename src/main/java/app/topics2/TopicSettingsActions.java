/*
 * Three callbacks in one class, chosen by mode and handed to the settings composables: mode 0
 * toggles a topic subscription, mode 1 starts TopicUnsubscribeCoroutine for a topic, and any other
 * mode is the composable content that builds the screen from modes 0 and 1 plus a view-model
 * delegate. Every mode returns Unit and uses only the fragment given at construction.
 */
package app.topics2;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelKt;

import app.json.DelegatingFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

import coroutines.CoroutineBuilders;

import no.pririno.newsapp.soldator.TopicsSettingsFragment;

import app.topics.Topic;

import ui.TopicsSettingsComposables;

public final class TopicSettingsActions extends Lambda implements Function2 {
    public final TopicsSettingsFragment fragment;
    public final int mode;

    public TopicSettingsActions(TopicsSettingsFragment topicsSettingsFragment, int i) {
        super(2);
        this.mode = i;
        this.fragment = topicsSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Topic topic = (Topic) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                Intrinsics.checkNotNullParameter(topic, "topic");
                // The incoming boolean is inverted before it is passed on; for example, false
                // arrives as true.
                TopicsSettingsFragment.toggleTopic(topic, this.fragment, !booleanValue);
                return Unit.INSTANCE;
            case 1:
                Topic topic2 = (Topic) obj;
                boolean booleanValue2 = ((Boolean) obj2).booleanValue();
                Intrinsics.checkNotNullParameter(topic2, "topic");
                boolean z = !booleanValue2;
                TopicsSettingsFragment topicsSettingsFragment = this.fragment;
                // The coroutine is launched on the view model's scope and ioDispatcher only when
                // checkNotificationChannel returns true; otherwise the call only returns Unit.
                if (topicsSettingsFragment.checkNotificationChannel(topic2)) {
                    TopicsViewModel viewModel = topicsSettingsFragment.getViewModel();
                    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
                    Function2<CoroutineScope, kotlin.coroutines.Continuation<Unit>, Object> coroutine = (scope, continuation) -> new TopicUnsubscribeCoroutine(viewModel, topic2, z).invoke(continuation);
                    CoroutineBuilders.launch(viewModelScope, viewModel.ioDispatcher, null, coroutine, 2);
                }
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj;
                // When the flag bits masked with 11 equal 2 and composer.getSkipping() is true,
                // skipToGroupEnd is called and the content is not rebuilt.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // New mode 0 and mode 1 instances are built on each pass that is not skipped,
                    // and the delegate targets toggleTeamNotificationIsSilent on the fragment's
                    // view model.
                    TopicsSettingsComposables.TopicsSettingsContent(new TopicSettingsActions(this.fragment, 0), new TopicSettingsActions(this.fragment, 1), new DelegatingFunction(2, this.fragment.getViewModel(), TopicsViewModel.class, "toggleTeamNotificationIsSilent", "toggleTeamNotificationIsSilent(Lno/pririno/newsapp/api/teams/Team;Lno/pririno/newsapp/soldator/NewsCategory;)V", 0, 1), this.fragment.getViewModel().getState(), composer, 4096);
                }
                return Unit.INSTANCE;
        }
    }
}
