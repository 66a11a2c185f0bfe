@file:JvmName("ComposeUtil")

package composeutil

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.topics.Topic
import app.topics2.TopicSettingsActions
import app.ui.compose.WeightedTwoSlotContent
import no.pririno.newsapp.android.R

/**
 * A topic of the topic settings as a card: its name row and, once tapped open, its follow and
 * notification switches. [onTopicToggled] gets the topic and whether it is followed,
 * [onNotificationToggled] the topic and whether it is silent. [muted] is whether the topic's
 * notification channel is turned off in the phone's settings.
 */
@Composable
@JvmName("topicCard")
fun topicCard(
    topic: Topic,
    muted: Boolean,
    modifier: Modifier,
    onTopicToggled: TopicSettingsActions,
    onNotificationToggled: TopicSettingsActions,
) {
    var expanded by remember(topic) { mutableStateOf(topic.expanded) }
    Card(modifier.fillMaxWidth().padding(vertical = 4.dp).semantics { contentDescription = topic.name }.clickable {
        expanded = !expanded
    }) {
        topic.expanded = expanded
        // The name row takes the height its column leaves (weight 1): the column is bounded to
        // its content's intrinsic height.
        Box(Modifier.height(IntrinsicSize.Min), propagateMinConstraints = true) {
            javaContent(
                WeightedTwoSlotContent(
                    topic, MaterialTheme.colorScheme.onSurface.packed(), MaterialTheme.colorScheme.outline.packed(), muted,
                    onTopicToggled, onNotificationToggled,
                ),
            )
        }
    }
}

/** A topic's name and description; muted topics take [mutedColor]. */
@Composable
@JvmName("weightedRow")
fun weightedRow(item: Topic, color: Color, mutedColor: Color, modifier: Modifier, muted: Boolean) {
    Column(modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(item.name, color = if (muted) mutedColor else color, style = MaterialTheme.typography.titleMedium)
        item.description?.let { Text(it, color = mutedColor, style = MaterialTheme.typography.bodySmall) }
    }
}

/** A topic's follow switch and, for a followed topic, its notification switch. */
@Composable
@JvmName("detailRow")
fun detailRow(
    item: Topic,
    muted: Boolean,
    color: Color,
    onTopicToggled: TopicSettingsActions,
    onNotificationToggled: TopicSettingsActions,
) {
    switchRow(stringResource(R.string.topic_follow), item.subscribed, true, color) {
        onTopicToggled.invoke(item, item.subscribed)
    }
    val notificationsOn = item.subscribed && !item.silent && !muted
    switchRow(stringResource(R.string.topic_notifications), notificationsOn, item.subscribed, color) {
        onNotificationToggled.invoke(item, item.silent)
    }
}

@Composable
private fun switchRow(label: String, checked: Boolean, enabled: Boolean, color: Color, onToggle: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = color)
        Switch(checked = checked, onCheckedChange = { onToggle() }, enabled = enabled)
    }
}

/** Runs one of the Java Compose lambdas (compiled content of this app) at this point of the composition. */
@Composable
fun javaContent(content: (Composer, Int) -> Any?) {
    content(currentComposer, 0)
}

/** The packed value a Java Compose lambda takes for a colour. */
fun Color.packed(): Long = value.toLong()
