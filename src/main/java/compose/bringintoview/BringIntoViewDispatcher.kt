package compose.bringintoview

import androidx.compose.ui.geometry.Rect

/** What brings a rectangle into view for its requesters (foundation's BringIntoViewRequester); BringIntoViewRequestList is one. */
internal interface BringIntoViewDispatcher {
    suspend fun bringIntoView(rect: Rect?)
}
