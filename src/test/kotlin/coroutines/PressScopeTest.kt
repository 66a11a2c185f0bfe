package coroutines

import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
}
