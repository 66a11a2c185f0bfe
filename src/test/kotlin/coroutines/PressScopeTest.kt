/*
 * Checks PressScope's wait for release and DragNode's pending action. A waiter in tryAwaitRelease
 * should get true after SetActiveLambda runs. It should get false, with the scope marked canceled,
 * after SetLoadedLambda runs. PendingActionLambda must not wait on a channel with no receiver, and
 * should put CancelSignal into a channel with room.
 */
package coroutines

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PressScopeTest {
    @Suppress("UNCHECKED_CAST")
    private fun CoroutineScope.launchLambda(block: Any) = launch(block = block as suspend CoroutineScope.() -> Unit)

    @Test
    fun releaseLetsTheWaitersGoAndCancelMarksTheScopeCanceled() = runBlocking {
        val press = PressScope(Density(1f))
        press.reset()
        // UNDISPATCHED suspends the waiter inside tryAwaitRelease before the next line runs.
        val waiter = async(start = CoroutineStart.UNDISPATCHED) { press.tryAwaitRelease() }
        assertFalse(waiter.isCompleted)
        launchLambda(SetActiveLambda(press, null)).join()
        assertTrue(waiter.await())

        press.reset()
        val canceled = async(start = CoroutineStart.UNDISPATCHED) { press.tryAwaitRelease() }
        launchLambda(SetLoadedLambda(press, null)).join()
        assertFalse(canceled.await())
        assertTrue(press.canceled)
    }

    @Test(timeout = 2_000)
    fun aDragCancelIsOfferedWithoutWaiting() {
        val node = object : DragNode(null) {
            override fun startDragImmediately() = false
            override suspend fun onDragStarted(startPoint: Offset) {}
            override suspend fun onDragStopped(velocity: Velocity) {}
        }
        // With no receiver, a plain send would suspend. The 2 s timeout fails the test if invoke
        // waits.
        node.channel = Channel(Channel.RENDEZVOUS)
        PendingActionLambda(node, 0).invoke()

        node.channel = Channel(1)
        PendingActionLambda(node, 0).invoke()
        assertEquals(CancelSignal, node.channel!!.tryReceive().getOrNull())
    }
}
