package entries

/** One line of a Compose list on the my feed screen (ScreenComposables.entryContent shows it). */
data class ListEntry(val title: String)
