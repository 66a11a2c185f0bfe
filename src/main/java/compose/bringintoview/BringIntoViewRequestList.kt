/*
 * Fans one bringIntoView call out to every requester node registered in requests, in registration
 * order, awaiting each before starting the next.
 */
package compose.bringintoview

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.geometry.Rect
import compose.relocation.bringIntoView

internal class BringIntoViewRequestList : BringIntoViewDispatcher {
    val requests: MutableVector<BringIntoViewRequesterNode> = mutableVectorOf()

    public suspend fun dispatchRequests(rect: Rect?) {
        requests.forEach { it.bringIntoView(rect) }
    }

    override suspend fun bringIntoView(rect: Rect?) = dispatchRequests(rect)
}
