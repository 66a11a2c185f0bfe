package dialogs;

import app.fcm.NotificationUtil;
import app.topics.Topic;
import app.topics2.TopicsState;

import dialog.DialogListener;

import no.pririno.newsapp.soldator.TopicsSettingsFragment;

/**
 * Confirm of the notification settings dialog: keeps the topic choice for the fragment's next
 * start and opens the system settings, the app's notifications when they are off, else the topic's
 * channel.
 */
public final class NotificationDialogCallback implements DialogListener {
    public final Topic topic;
    public final TopicsSettingsFragment fragment;
    public final boolean notificationsOff;

    public NotificationDialogCallback(Topic topic, TopicsSettingsFragment fragment, boolean notificationsOff) {
        this.topic = topic;
        this.fragment = fragment;
        this.notificationsOff = notificationsOff;
    }

    @Override
    public void onAction() {
        fragment.pendingSelection.setValue(new TopicsState(notificationsOff, topic));
        NotificationUtil util = fragment.getNotificationUtil();
        if (notificationsOff) {
            util.openNotificationSettings();
        } else {
            util.openChannelSettings(topic.id);
        }
    }
}
