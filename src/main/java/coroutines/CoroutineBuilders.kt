package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** `scope.launch(context, start, block)` in the form Java calls it (BuildersKt.launch$default is synthetic). */
object CoroutineBuilders {
    /**
     * Bit 0 of [mask] leaves the context out (EmptyCoroutineContext), bit 1 the start
     * (CoroutineStart.DEFAULT), as in the Kotlin default arguments.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<*, *, *>,
        mask: Int,
    ): Job {
        @Suppress("UNCHECKED_CAST")
        return scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
            block as suspend CoroutineScope.() -> Unit,
        )
    }
}
