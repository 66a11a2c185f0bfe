/*
 * Coroutine body that reconciles one topic's subscription with the system notification settings,
 * using the topic and enabled flag held in a TopicsState and the fragment's notification manager.
 * Starting it goes through invoke, which builds a fresh copy via create and runs invokeSuspend
 * once; the body never suspends, so it completes in that single call. On API levels below 26 it
 * does nothing.
 */
package app.topics2;

import android.app.NotificationChannel;
import android.os.Build;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import no.pririno.newsapp.soldator.TopicsSettingsFragment;

import app.topics.Topic;

public final class TopicNotificationSync extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TopicsSettingsFragment fragment;
    public final TopicsState state;

    public TopicNotificationSync(TopicsState topicsState, TopicsSettingsFragment topicsSettingsFragment, Continuation continuation) {
        super(2, continuation);
        this.state = topicsState;
        this.fragment = topicsSettingsFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((TopicNotificationSync) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new TopicNotificationSync(this.state, this.fragment, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // invoke passes Unit.INSTANCE as the result, so this throws only if the coroutine
        // machinery resumes the body with a failure.
        ResultKt.throwOnFailure(obj);
        if (Build.VERSION.SDK_INT >= 26) {
            TopicsState topicsState = this.state;
            boolean z = topicsState.enabled;
            Topic topic = topicsState.topic;
            TopicsSettingsFragment topicsSettingsFragment = this.fragment;
            // An enabled topic is toggled only while the app's notifications are allowed; when
            // they are off, nothing happens, because the else branch requires z to be false.
            if (z && topicsSettingsFragment.getNotificationUtil().notificationManager.areNotificationsEnabled()) {
                TopicsSettingsFragment.toggleTopic(topic, topicsSettingsFragment, true);
            } else if (!z) {
                NotificationChannel notificationChannel = topicsSettingsFragment.getNotificationUtil().notificationManager.getNotificationChannel(topic.id);
                if (notificationChannel == null || notificationChannel.getImportance() != 0) {
                    TopicsSettingsFragment.toggleTopic(topic, topicsSettingsFragment, true);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
