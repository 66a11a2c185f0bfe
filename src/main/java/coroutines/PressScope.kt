package coroutines

import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.sync.Mutex

/**
 * The press scope a tap gesture's callbacks share (foundation's PressGestureScopeImpl): a press
 * locks [mutex]; its release or cancel (SetActiveLambda and its copies, SetLoadedLambda and
 * SetSuspendedLambda) sets [released] or [canceled] and unlocks it, which lets the waiters go.
 */
class PressScope(density: Density) : PressGestureScope, Density by density {
    @JvmField var released = false
    @JvmField var canceled = false
    @JvmField val mutex = Mutex(locked = false)

    /** A new press: waiters now wait until it is released or canceled. */
    suspend fun reset() {
        mutex.lock()
        released = false
        canceled = false
    }

    override suspend fun awaitRelease() {
        if (!tryAwaitRelease()) throw GestureCancellationException("The press gesture was canceled.")
    }

    /** Waits for the press to end: true when it was released, false when it was canceled. */
    override suspend fun tryAwaitRelease(): Boolean {
        if (!released && !canceled) {
            mutex.lock()
            mutex.unlock()
        }
        return released
    }
}
