@file:JvmName("ScreenComposables")

package screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import entries.ListEntry

/** An entry as a full-width line in [textColor] (the content of ColumnContent). */
@Composable
@JvmName("entryContent")
fun entryContent(entry: ListEntry, textColor: Color) {
    Text(
        entry.title,
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        color = textColor,
        style = MaterialTheme.typography.titleSmall,
    )
}

/** The compact form of an entry: smaller text, less padding. */
@Composable
@JvmName("entryVariant")
fun entryVariant(entry: ListEntry, color: Color) {
    Text(
        entry.title,
        Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = color,
        style = MaterialTheme.typography.bodySmall,
    )
}
