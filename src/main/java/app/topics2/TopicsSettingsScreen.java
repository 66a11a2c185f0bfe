package app.topics2;

import B.J_2;

import B1.X_2;

import G.v0;

import L.x1_2;

import N.V_2;
import N.b0_2;
import N.m0_2;

import android.app.NotificationChannel;
import android.os.Build;

import com.google.crypto.tink.shaded.protobuf.S_2;

import app.json.DelegatingFunction;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import teams.TeamItem;

import topics.Topic;

import ui.TopicsSettingsComposables;

/**
 * Content lambda that takes padding values and lays out a padded, horizontally inset, scrolling
 * column. The column holds a sport selector followed by the list for the selected sport.
 */
public final class TopicsSettingsScreen extends Lambda implements Function3 {
    public final TopicsUiState $uiState;
    public final DelegatingFunction sportSelector;
    public final b0_2 sportState;
    public final TopicSettingsActions onTopicToggled;
    public final TopicSettingsActions onTeamToggled;

    public TopicsSettingsScreen(TopicsUiState topicsUiState, b0_2 state, TopicSettingsActions topicSettingsActions, TopicSettingsActions topicSettingsActions2, DelegatingFunction delegatingFunction) {
        super(3);
        this.$uiState = topicsUiState;
        this.sportState = state;
        this.onTopicToggled = topicSettingsActions;
        this.onTeamToggled = topicSettingsActions2;
        this.sportSelector = delegatingFunction;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((J_2) obj, (N.p_2) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(J_2 paddingValues, N.p_2 composer, int i) {
        Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
        // If the caller passed no change bits for paddingValues, they are computed here: 4 when
        // composer.f reports a change, 2 otherwise.
        if ((i & 14) == 0) {
            i |= true != composer.f(paddingValues) ? 2 : 4;
        }
        // Worked example: i = 16 with unchanged padding becomes 18 and may skip via composer.L().
        // i = 16 with changed padding becomes 20 and always redraws.
        if ((i & 91) == 18 && composer.x()) {
            composer.L();
            return;
        }
        Z.o_2 paddedModifier = androidx.compose.foundation.layout.a_2.h(Z.l_2.a, paddingValues);
        float f = 8;
        Z.o_2 scrollModifier = com.bumptech.glide.d_2.I(androidx.compose.foundation.layout.a_2.k(paddedModifier, f, 0.0f, 2), com.bumptech.glide.d_2.A(composer));
        B.w_2 measurePolicy = B.u_2.a(B.h_2.b, Z.b_2.B, composer, 0);
        int compositionLocal = composer.P;
        m0_2 compositionLocalMap = composer.m();
        Z.o_2 modifierCombineModifiers = Z.a_2.d(composer, scrollModifier);
        y0.j_2.p.getClass();
        y0.n_2 applier = y0.i.b;
        composer.T();
        if (composer.O_3) {
            composer.l(applier);
        } else {
            composer.c0();
        }
        N.d_2.O(y0.i.e, composer, measurePolicy);
        N.d_2.O(y0.i.d, composer, compositionLocalMap);
        y0.h_2 setCompositionLocal = y0.i.f;
        // Written only on first insertion or when the stored value differs from composer.P.
        if (composer.O_3 || !Intrinsics.areEqual(composer.G(), Integer.valueOf(compositionLocal))) {
            S_2.N(compositionLocal, composer, compositionLocal, setCompositionLocal);
        }
        N.d_2.O(y0.i.c, composer, modifierCombineModifiers);
        B.b_2.b(composer, androidx.compose.foundation.layout.a_2.e(Z.l_2.a, 64));
        b0_2 state = this.sportState;
        SportType value = (SportType) state.getValue();
        composer.Q(1626369654);
        // The sport callback is created once, while the slot still holds the empty marker, and the
        // same instance is reused afterwards.
        Object remembered = composer.G();
        V_2 empty = N.l_2.a;
        if (remembered == empty) {
            remembered = new v0(state, 2);
            composer.Z(remembered);
        }
        Function1 sportCallback = (Function1) remembered;
        composer.p(false);
        TopicsSettingsComposables.SportSelector(value, sportCallback, composer, 48);
        // Ordinal 0 lists topics, 1 sport items, 2 handball teams and 3 ice hockey teams. Any
        // other ordinal still opens and closes an empty group, so every Q call stays paired with
        // p(false).
        int iOrdinal = ((SportType) this.sportState.getValue()).ordinal();
        DelegatingFunction teamSelector = this.sportSelector;
        TopicsUiState topicsUiState = this.$uiState;
        if (iOrdinal == 0) {
            composer.Q(-1122010698);
            x1_2.b(D6.a_2.Q(2131951913, composer), androidx.compose.foundation.layout.a_2.j(Z.l_2.a, 12, f), 0L, F3.h_2.O(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131060);
            for (Topic topic : (List<Topic>) topicsUiState.topics) {
                Z.o_2 rowModifier = androidx.compose.foundation.layout.a_2.m(Z.l_2.a, 0.0f, 0.0f, f, 7);
                // Per-row muted flag. It is always false below API 26. On 26 and later it is true
                // when the channel list is null, otherwise true only for a channel with the
                // topic's id and importance 0. Example: channels loaded but none for the topic
                // gives false.
                boolean z = Build.VERSION.SDK_INT >= 26;
                if (z) {
                    List list = topicsUiState.notificationChannels;
                    Object obj = null;
                    if (list != null) {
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
                F3.h_2.d(topic, z, rowModifier, this.onTopicToggled, this.onTeamToggled, composer, 392);
            }
            composer.p(false);
        } else if (iOrdinal == 1) {
            composer.Q(-1120674877);
            TopicsSettingsComposables.SportHeader(0, composer);
            List topicLabels = topicsUiState.sportItems;
            X_2 fieldSelector = new X_2(topicsUiState, 27, teamSelector);
            com.bumptech.glide.d_2.g(topicLabels, topicsUiState.sportItemsFollowed, topicsUiState.sportItemsGrouped, fieldSelector, topicsUiState.status, composer, 584);
            composer.p(false);
        } else if (iOrdinal == 2) {
            composer.Q(-1120006486);
            TopicsSettingsComposables.SportHeader(0, composer);
            for (TeamItem teamItem : (List<TeamItem>) topicsUiState.handballTeams) {
                composer.Q(-1493405221);
                // Each team row keeps its own remembered callback, rebuilt only when teamSelector
                // changes or the slot is empty.
                boolean changed = composer.f(teamSelector);
                Object rememberedCallback = composer.G();
                if (changed || rememberedCallback == empty) {
                    rememberedCallback = new SportSelectionHandler(teamSelector, 0);
                    composer.Z(rememberedCallback);
                }
                Function1 teamCallback = (Function1) rememberedCallback;
                composer.p(false);
                TopicsSettingsComposables.TeamRow(teamItem, teamCallback, composer, 8);
            }
            composer.p(false);
        } else if (iOrdinal != 3) {
            composer.Q(-1119107517);
            composer.p(false);
        } else {
            composer.Q(-1119615390);
            TopicsSettingsComposables.SportHeader(0, composer);
            for (TeamItem teamItem2 : (List<TeamItem>) topicsUiState.iceHockeyTeams) {
                composer.Q(-1493392574);
                boolean changed2 = composer.f(teamSelector);
                Object rememberedCallback2 = composer.G();
                if (changed2 || rememberedCallback2 == empty) {
                    rememberedCallback2 = new SportSelectionHandler(teamSelector, 1);
                    composer.Z(rememberedCallback2);
                }
                Function1 teamCallback2 = (Function1) rememberedCallback2;
                composer.p(false);
                TopicsSettingsComposables.TeamRow(teamItem2, teamCallback2, composer, 8);
            }
            composer.p(false);
        }
        // Pairs with composer.T() above; every branch has already closed its own Q group with
        // p(false).
        composer.p(true);
    }
}
