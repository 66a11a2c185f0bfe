/*
 * Composable body for the topics settings screen, taking the scaffold's padding values. It lays
 * out a vertically scrolling column, places a spacer and a sport selector bound to sportState,
 * then draws one section chosen by the selected sport's ordinal: topic cards, the sport item list,
 * or a row per handball or ice hockey team. The callbacks given at construction for toggling
 * topics and teams and for selecting a team's sport are forwarded to the child composables. The
 * composer calls must stay balanced, with every node or group start matched by its end in the same
 * pass.
 */
package app.topics2;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import app.json.DelegatingFunction;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.teams.data.TeamItem;

import app.topics.Topic;

import composeutil.ComposeUtil;

import ui.TopicsSettingsComposables;

public final class TopicsSettingsScreen extends Lambda implements Function3 {
    public final TopicsUiState uiState;
    public final DelegatingFunction sportSelector;
    public final MutableState sportState;
    public final TopicSettingsActions onTopicToggled;
    public final TopicSettingsActions onTeamToggled;

    public TopicsSettingsScreen(TopicsUiState topicsUiState, MutableState state, TopicSettingsActions topicSettingsActions, TopicSettingsActions topicSettingsActions2, DelegatingFunction delegatingFunction) {
        super(3);
        this.uiState = topicsUiState;
        this.sportState = state;
        this.onTopicToggled = topicSettingsActions;
        this.onTeamToggled = topicSettingsActions2;
        this.sportSelector = delegatingFunction;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The Number third argument is the change flag word, unboxed before the typed overload
        // runs.
        invoke((PaddingValues) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(PaddingValues paddingValues, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
        // If the caller passed no change bits for paddingValues, they are computed here: 4 when
        // composer.changed reports a change, 2 otherwise.
        if ((i & 14) == 0) {
            i |= true != composer.changed(paddingValues) ? 2 : 4;
        }
        // Worked example: i = 16 with unchanged padding becomes 18 and may skip via skipToGroupEnd.
        // i = 16 with changed padding becomes 20 and always redraws.
        if ((i & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Padding from paddingValues is applied before the extra paddingDp spacing and the
        // vertical scroll, so scrolling happens inside the padded area.
        Modifier paddedModifier = PaddingKt.padding(Modifier.Companion, paddingValues);
        // The value 8 is reused as spacing for the column, for the topics label and for the bottom
        // of each topic row.
        float f = 8;
        // rememberScrollState keeps the scroll position across recompositions, starting at 0.
        Modifier scrollModifier = ScrollKt.verticalScroll(TopicsSettingsComposables.paddingDp(paddedModifier, f, 0.0f), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
        // The compound key hash and the current composition locals are read before the node is
        // started so they can be written onto it below.
        int compositionLocal = composer.getCompoundKeyHash();
        CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier modifierCombineModifiers = ComposedModifierKt.materializeModifier(composer, scrollModifier);
        ComposeUiNode.Companion.getClass();
        Function0 applier = ComposeUiNode.Companion.getConstructor();
        // A new layout node is created only while the composer is inserting; on later passes the
        // existing node is reused and only its properties are refreshed.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(applier);
        } else {
            composer.useNode();
        }
        // Node properties are set between obtaining the node and emitting the children below, so
        // the children are laid out by this column's measure policy.
        TopicsSettingsComposables.setNodeProperty(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        TopicsSettingsComposables.setNodeProperty(composer, compositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2 setCompositionLocal = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // Written only on first insertion or when the stored value differs from the key hash.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compositionLocal))) {
            composer.updateRememberedValue(compositionLocal);
            composer.apply(compositionLocal, setCompositionLocal);
        }
        TopicsSettingsComposables.setNodeProperty(composer, modifierCombineModifiers, ComposeUiNode.Companion.getSetModifier());
        // A spacer of fixed height 64 comes first in the column, above the sport selector.
        SpacerKt.Spacer(TopicsSettingsComposables.heightDp(Modifier.Companion, 64), composer, 0);
        MutableState state = this.sportState;
        // Reading the state value here subscribes this composition to it, so a new selection
        // recomposes the screen.
        Sport value = (Sport) state.getValue();
        composer.startReplaceableGroup(1626369654);
        Object remembered = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // The callback is created only on the first pass through this group and then reused, so
        // SportSelector keeps receiving the same instance across recompositions.
        if (remembered == empty) {
            remembered = new SportSelectorCallback(state);
            composer.updateRememberedValue(remembered);
        }
        Function1 sportCallback = (Function1) remembered;
        composer.endReplaceableGroup();
        TopicsSettingsComposables.SportSelector(value, sportCallback, composer, 48);
        // Ordinal 0 lists topics, 1 sport items, 2 handball teams and 3 ice hockey teams. Any
        // other ordinal still opens and closes an empty group, so every startReplaceableGroup stays
        // paired with endReplaceableGroup.
        int iOrdinal = ((Sport) this.sportState.getValue()).ordinal();
        DelegatingFunction teamSelector = this.sportSelector;
        TopicsUiState topicsUiState = this.uiState;
        if (iOrdinal == 0) {
            composer.startReplaceableGroup(-1122010698);
            // Topics section: a label from a string resource, then one card per topic.
            TopicsSettingsComposables.LabelText(StringResources_androidKt.stringResource(2131951913, composer, 0), TopicsSettingsComposables.paddingDp(Modifier.Companion, 12, f), 0L, 16, composer, 0);
            for (Topic topic : (List<Topic>) topicsUiState.topics) {
                Modifier rowModifier = TopicsSettingsComposables.paddingDp(Modifier.Companion, 0.0f, 0.0f, 0.0f, f);
                // z is passed to topicCard as the muted flag; it starts false below API 26, where
                // notification channels do not exist.
                boolean z = Build.VERSION.SDK_INT >= 26;
                if (z) {
                    List list = topicsUiState.notificationChannels;
                    Object obj = null;
                    // With no channel list loaded, every topic counts as muted; for example, on
                    // API 26 with notificationChannels null, z becomes true.
                    if (list != null) {
                        // Finds the first channel whose id equals the topic id; if none matches,
                        // obj stays null and the topic is not muted.
                        Iterator it = list.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            Object next = it.next();
                            if (Intrinsics.areEqual(((NotificationChannel) next).getId(), topic.id)) {
                                obj = next;
                                break;
                            }
                        }
                        // Muted when the topic's channel exists with importance NONE
                        NotificationChannel channel = (NotificationChannel) obj;
                        z = channel != null && channel.getImportance() == 0;
                    } else {
                        z = true;
                    }
                }
                // Every card gets the same two toggle callbacks.
                ComposeUtil.topicCard(topic, z, rowModifier, this.onTopicToggled, this.onTeamToggled, composer, 392);
            }
            composer.endReplaceableGroup();
        } else if (iOrdinal == 1) {
            composer.startReplaceableGroup(-1120674877);
            TopicsSettingsComposables.SportHeader(composer, 0);
            List topicLabels = topicsUiState.sportItems;
            // For this list the team selector is wrapped in a FootballTeamCallback and passed
            // along with the followed and grouped item lists and the load status.
            FootballTeamCallback fieldSelector = new FootballTeamCallback(teamSelector);
            TopicsSettingsComposables.FootballTeams(topicLabels, topicsUiState.sportItemsFollowed, topicsUiState.sportItemsGrouped, fieldSelector, topicsUiState.status, composer, 584);
            composer.endReplaceableGroup();
        } else if (iOrdinal == 2) {
            composer.startReplaceableGroup(-1120006486);
            TopicsSettingsComposables.SportHeader(composer, 0);
            for (TeamItem teamItem : (List<TeamItem>) topicsUiState.handballTeams) {
                // Each team gets its own replaceable group, so its remembered callback sits in a
                // separate slot.
                composer.startReplaceableGroup(-1493405221);
                boolean changed = composer.changed(teamSelector);
                Object rememberedCallback = composer.rememberedValue();
                // The remembered handler is rebuilt on first composition or when teamSelector
                // changes, so a new selector is never called through a stale wrapper.
                if (changed || rememberedCallback == empty) {
                    rememberedCallback = new SportSelectionHandler(teamSelector, 0);
                    composer.updateRememberedValue(rememberedCallback);
                }
                Function1 teamCallback = (Function1) rememberedCallback;
                composer.endReplaceableGroup();
                TopicsSettingsComposables.TeamRow(teamItem, teamCallback, composer, 8);
            }
            composer.endReplaceableGroup();
        } else if (iOrdinal != 3) {
            composer.startReplaceableGroup(-1119107517);
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(-1119615390);
            TopicsSettingsComposables.SportHeader(composer, 0);
            for (TeamItem teamItem2 : (List<TeamItem>) topicsUiState.iceHockeyTeams) {
                // Same remember pattern as the handball loop, but with mode 1, so selections are
                // tagged ICEHOCKEY.
                composer.startReplaceableGroup(-1493392574);
                boolean changed2 = composer.changed(teamSelector);
                Object rememberedCallback2 = composer.rememberedValue();
                if (changed2 || rememberedCallback2 == empty) {
                    rememberedCallback2 = new SportSelectionHandler(teamSelector, 1);
                    composer.updateRememberedValue(rememberedCallback2);
                }
                Function1 teamCallback2 = (Function1) rememberedCallback2;
                composer.endReplaceableGroup();
                TopicsSettingsComposables.TeamRow(teamItem2, teamCallback2, composer, 8);
            }
            composer.endReplaceableGroup();
        }
        // Pairs with startReusableNode above; every branch has already closed its own replaceable
        // group.
        composer.endNode();
    }
}
