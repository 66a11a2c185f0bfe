/*
 * Checks the bring-into-view nodes in a 100 dp high Column that scrolls vertically. In the first
 * test, a 50 dp requester below 300 dp of content queues a request. The test then dispatches the
 * queue and expects the column to be scrolled to its end. The second test sends three requests
 * straight to the responder node taken from lastResponder and checks which coroutines are
 * cancelled.
 */
package compose.bringintoview

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import java.time.Duration
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The scroll container's responder and its BringIntoViewNode, as one modifier. */
private class ResponderNode(state: ScrollState) : DelegatingNode() {
    init {
        // Delegating both nodes attaches them together with this one. The outer node is saved so a
        // test can reach the node Compose created.
        lastResponder = delegate(BringIntoViewNode(delegate(ContentInViewNode(state, vertical = true))))
    }
}

/**
 * Each new ResponderNode overwrites this, so it holds the latest one.
 */
private lateinit var lastResponder: BringIntoViewNode

private data class ResponderElement(val state: ScrollState) : ModifierNodeElement<ResponderNode>() {
    override fun create() = ResponderNode(state)
    /**
     * update ignores a changed value, so a node keeps the state or list it was created with.
     */
    override fun update(node: ResponderNode) {}
}

private data class RequesterElement(val list: BringIntoViewRequestList) : ModifierNodeElement<BringIntoViewRequesterNode>() {
    override fun create() = BringIntoViewRequesterNode(list)
    override fun update(node: BringIntoViewRequesterNode) {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a library piece: the app's own start is not needed
class BringIntoViewTest {
    @Test
    fun aRequestScrollsTheChildIntoView() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val state = ScrollState(0)
        val list = BringIntoViewRequestList()
        activity.setContent {
            Column(Modifier.height(100.dp).then(ResponderElement(state)).verticalScroll(state)) {
                Box(Modifier.height(300.dp).fillMaxWidth())
                Box(Modifier.height(50.dp).fillMaxWidth().then(RequesterElement(list)))
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(1, list.requests.size)
        assertEquals(0, state.value)

        var done = false
        activity.lifecycleScope.launch { list.dispatchRequests(null); done = true }
        // Advances the looper at most 20 times by 50 ms each, stopping once the dispatch coroutine
        // sets done.
        repeat(20) { if (!done) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

        assertTrue(done)
        assertTrue(state.maxValue > 0)
        // The child spans 300 to 350 dp of a 350 dp column seen through a 100 dp window. Bringing
        // it into view therefore scrolls all the way to maxValue.
        assertEquals(state.maxValue, state.value)
    }

    @Test
    fun aNewerRequestThatOnlyOverlapsAQueuedOneCancelsItAndTheRequestsAfterIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val state = ScrollState(0)
        activity.setContent {
            Column(Modifier.height(100.dp).then(ResponderElement(state)).verticalScroll(state)) {
                Box(Modifier.height(300.dp).fillMaxWidth())
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val node = lastResponder
        // UNDISPATCHED runs each request to its first suspension at once, so all three are queued
        // before the looper idles.
        fun request(rect: Rect) = activity.lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
            BringIntoViewSuspend(node, node.requireLayoutCoordinates(), { rect }).run()
        }
        val older = request(Rect(0f, 1000f, 100f, 1100f))
        val inside = request(Rect(0f, 1000f, 50f, 1050f))
        val newest = request(Rect(0f, 1000f, 60f, 1200f))
        // Older spans x 0 to 100 and y 1000 to 1100, and inside lies within it. Newest spans x 0
        // to 60 and y 1000 to 1200, so it overlaps older without containing it. Older and inside
        // are therefore expected to be cancelled, leaving newest alone.
        assertEquals(1, node.responder.bringIntoViewRequests.requests.size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(older.isCancelled && inside.isCancelled)
        assertFalse(newest.isCancelled)
    }
}
