/*
 * Acts as a two-argument function reference whose behaviour is selected by a numeric kind. Kind 0
 * decides, for one element of a serial descriptor, whether that element counts as absent, and
 * records the answer on a bound OptionalFieldState. Kind 1 toggles a team's subscription on a
 * bound TopicsViewModel. It pushes the change to push-topic subscription and rebuilds the matching
 * sport's lists in the UI state, then launches a background status refresh. Any other kind fails
 * when invoked.
 */
package app.json;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.MutableState;

import coroutines.CoroutineBuilders;

import androidx.lifecycle.ViewModelKt;

import app.teams.data.TeamItem;

import app.topics.Topic;

import app.topics2.RefreshStatusCoroutine;
import app.topics2.Sport;
import app.topics2.TopicsUiState;
import app.topics2.TopicsViewModel;



import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;


public final class DelegatingFunction extends FunctionReference implements Function2 {
    /**
     * Selects the branch in invoke; the receiver passed to the super constructor must match it,
     * OptionalFieldState for 0 and TopicsViewModel for 1.
     */
    public final int kind;

    public DelegatingFunction(int arity, Object obj, Class cls, String str, String str2, int flags, int kind) {
        super(arity, obj, cls, str, str2, flags);
        this.kind = kind;
    }

    /**
     * The element is treated as absent only when it is required and its descriptor is nullable; an
     * optional element or a non-nullable one yields false.
     */
    private Boolean invokeReadIfAbsent(SerialDescriptor serialDescriptor, int index) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "p0");
        OptionalFieldState optionalFieldState = (OptionalFieldState) this.receiver;
        optionalFieldState.getClass();
        boolean absent = !serialDescriptor.isElementOptional(index) && serialDescriptor.getElementDescriptor(index).isNullable();
        // The answer is stored on the receiver as well as returned, so the owner can read the
        // outcome of the most recent check.
        optionalFieldState.absent = absent;
        return absent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return invokeReadIfAbsent((SerialDescriptor) obj, ((Number) obj2).intValue());
            case 1:
                return invokeToggleTeam((TeamItem) obj, (Sport) obj2);
            default:
                // No reference of another kind is made in this app.
                throw new IllegalStateException("DelegatingFunction kind " + this.kind);
        }
    }

    /**
     * The UI state is updated in two steps: first a copy with the leading flag set to true, then,
     * for the matching sport, a copy with that flag back to false and the rebuilt lists.
     */
    private Unit invokeToggleTeam(TeamItem teamItem, Sport sport) {
        Intrinsics.checkNotNullParameter(teamItem, "p0");
        Intrinsics.checkNotNullParameter(sport, "p1");
        TopicsViewModel topicsViewModel = (TopicsViewModel) this.receiver;
        topicsViewModel.getClass();
        // Captured before any update so the refresh coroutine receives the state as it was before
        // the toggle.
        TopicsUiState state = topicsViewModel.getState();
        MutableState mutableStateValue = topicsViewModel.uiState;
        TopicsUiState s = topicsViewModel.getState();
        mutableStateValue.setValue(s.copy(true, s.topics, s.footballItems, s.footballTopics, s.footballFavorites, s.handballItems, s.handballTopics, s.handballFavorites, s.icehockeyItems, s.icehockeyTopics, s.icehockeyFavorites, s.notificationChannels));
        // The updated item flips isSubscribed and passes the negation of isDisabled as its fifth
        // argument; the original item is still used for the topic and the subscribe call.
        boolean notPending = !teamItem.isDisabled;
        TeamItem updatedItem = teamItem.copy(teamItem.id, teamItem.title, teamItem.type, !teamItem.isSubscribed, notPending, teamItem.league);
        Topic topic = TopicsViewModel.toTopic(teamItem);
        // The subscribe flag comes from the original item's isDisabled, not from its subscription
        // state.
        topicsViewModel.getFireBasePushUtil().subscribeTopic(topic, !teamItem.isDisabled);
        String str = updatedItem.acpId;
        // Sport is compared by identity, so at most one of the three branches runs.
        if (sport == Sport.FOOTBALL) {
            // The state is read again for each list, so each branch sees the copy published in the
            // first step.
            List listToggleItem = TopicsViewModel.toggleItem(topicsViewModel.getState().footballItems, updatedItem);
            List listUpdateTopicSelection = TopicsViewModel.updateTopicSelection(str, topicsViewModel.getState().footballTopics);
            List listUpdateTopicSelection2 = TopicsViewModel.updateTopicSelection(str, topicsViewModel.getState().footballFavorites);
            // Re-read right before copying so the fields not replaced in this branch keep their
            // latest values.
            s = topicsViewModel.getState();
            mutableStateValue.setValue(s.copy(false, s.topics, listToggleItem, listUpdateTopicSelection, listUpdateTopicSelection2, s.handballItems, s.handballTopics, s.handballFavorites, s.icehockeyItems, s.icehockeyTopics, s.icehockeyFavorites, s.notificationChannels));
        }
        if (sport == Sport.HANDBALL) {
            List listToggleItem2 = TopicsViewModel.toggleItem(topicsViewModel.getState().handballItems, updatedItem);
            List listUpdateTopicSelection3 = TopicsViewModel.updateTopicSelection(str, topicsViewModel.getState().handballTopics);
            List listUpdateTopicSelection4 = TopicsViewModel.updateTopicSelection(str, topicsViewModel.getState().handballFavorites);
            s = topicsViewModel.getState();
            mutableStateValue.setValue(s.copy(false, s.topics, s.footballItems, s.footballTopics, s.footballFavorites, listToggleItem2, listUpdateTopicSelection3, listUpdateTopicSelection4, s.icehockeyItems, s.icehockeyTopics, s.icehockeyFavorites, s.notificationChannels));
        }
        if (sport == Sport.ICEHOCKEY) {
            List listToggleItem3 = TopicsViewModel.toggleItem(topicsViewModel.getState().icehockeyItems, updatedItem);
            List listUpdateTopicSelection5 = TopicsViewModel.updateTopicSelection(str, topicsViewModel.getState().icehockeyTopics);
            List listUpdateTopicSelection6 = TopicsViewModel.updateTopicSelection(str, topicsViewModel.getState().icehockeyFavorites);
            s = topicsViewModel.getState();
            mutableStateValue.setValue(s.copy(false, s.topics, s.footballItems, s.footballTopics, s.footballFavorites, s.handballItems, s.handballTopics, s.handballFavorites, listToggleItem3, listUpdateTopicSelection5, listUpdateTopicSelection6, s.notificationChannels));
        }
        // The refresh runs on the view model's scope using its IO dispatcher, after the state
        // changes above have been published.
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(topicsViewModel), topicsViewModel.ioDispatcher, null,
                (CoroutineScope scope, Continuation<Unit> continuation) -> new RefreshStatusCoroutine(topicsViewModel, state).invoke(continuation), 2);
        return Unit.INSTANCE;
    }
}
