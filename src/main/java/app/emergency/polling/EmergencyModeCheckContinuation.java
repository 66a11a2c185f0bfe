/*
 * Parses a comma-separated list of emergency ids and brings the handler's two flags in line with
 * it, logging each change with the trigger's on or off message. If nothing matches, it hands off
 * to logAndReset. Otherwise the "aid" id drives checkInProgress, which is the same object as
 * activeState, and "mobile-android-fallback" drives emergencyMode. The fallback flag is turned on
 * through EmergencyDialogContinuation, so the dialog shows. A flag already in the wanted state is
 * left alone and not logged.
 */
package app.emergency.polling;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import no.pririno.newsapp.logger.events.LogExtras;

public final class EmergencyModeCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The raw comma-separated id list, for example "aid,mobile-android-fallback".
     */
    public final String types;
    public final EmergencyModeHandler handler;
    /**
     * Picks which message pair, poll or header, is used for every logged change.
     */
    public final EmergencyTrigger mode;

    public EmergencyModeCheckContinuation(String types, EmergencyModeHandler emergencyModeHandler, EmergencyTrigger emergencyTrigger, Continuation continuation) {
        super(2, continuation);
        this.types = types;
        this.handler = emergencyModeHandler;
        this.mode = emergencyTrigger;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EmergencyModeCheckContinuation(this.types, this.handler, this.mode, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        EmergencyModeCheckContinuation created = (EmergencyModeCheckContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String[] delimiters = {","};
        // Splits on commas with no trimming and no limit. So "aid, mobile-android-fallback" yields
        // " mobile-android-fallback" with a leading space, which then fails the id lookup below.
        Iterable parts = (Iterable) StringsKt.split(this.types, delimiters, false, 0);
        ArrayList activeIds = new ArrayList();
        for (Object part : parts) {
            // Keeps only parts that exactly match a known EmergencyId id; unknown or blank parts
            // are dropped and duplicates are kept.
            if (EmergencyModeIds.ids.contains((String) part)) {
                activeIds.add(part);
            }
        }
        boolean isEmpty = activeIds.isEmpty();
        Unit unit = Unit.INSTANCE;
        // No recognised id means both modes are off. For example "foo,bar" or "" matches nothing
        // here and clears both flags through logAndReset.
        if (isEmpty) {
            this.handler.logAndReset(this.mode);
            return unit;
        }
        EmergencyId[] values = EmergencyId.values();
        if (activeIds.contains("aid")) {
            // Logs and switches on only on a change, with null counting as off. activeState and
            // checkInProgress are one live data, so this reads the value posted below.
            if (!Intrinsics.areEqual(this.handler.activeState.getValue(), Boolean.TRUE)) {
                String message = String.format(this.mode.onMessage, Arrays.copyOf(new Object[]{"AID"}, 1));
                LogExtras extras = this.handler.buildLogExtras();
                this.handler.logger.log(message, extras);
                // postValue is used because this body runs on the IO dispatcher; the value changes
                // only once the main thread handles the post.
                this.handler.checkInProgress.postValue(Boolean.TRUE);
            }
        } else if (!Intrinsics.areEqual(this.handler.activeState.getValue(), Boolean.FALSE)) {
            String message = String.format(this.mode.offMessage, Arrays.copyOf(new Object[]{"AID"}, 1));
            LogExtras extras = this.handler.buildLogExtras();
            this.handler.logger.log(message, extras);
            this.handler.checkInProgress.postValue(Boolean.FALSE);
        }
        if (activeIds.contains("mobile-android-fallback")) {
            if (!Intrinsics.areEqual(this.handler.emergencyMode.getValue(), Boolean.TRUE)) {
                String message = String.format(this.mode.onMessage, Arrays.copyOf(new Object[]{"ANDROID"}, 1));
                LogExtras extras = this.handler.buildLogExtras();
                this.handler.logger.log(message, extras);
                // The flag is set and the dialog opened inside EmergencyDialogContinuation on the
                // handler's scope dispatcher, which rechecks the flag before acting.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(this.handler.scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmergencyDialogContinuation(this.handler, null));
            }
        } else if (!Intrinsics.areEqual(this.handler.emergencyMode.getValue(), Boolean.FALSE)) {
            String message = String.format(this.mode.offMessage, Arrays.copyOf(new Object[]{"ANDROID"}, 1));
            LogExtras extras = this.handler.buildLogExtras();
            this.handler.logger.log(message, extras);
            // Turning off needs no dialog, so the flag is posted straight from this thread.
            this.handler.emergencyMode.postValue(Boolean.FALSE);
        }
        return unit;
    }
}
