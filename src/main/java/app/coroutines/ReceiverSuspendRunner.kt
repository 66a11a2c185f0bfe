@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Invokes [block] with [receiver] on the first resumption and hands back the
 * result of the second one. Runs without a coroutine context of its own.
 */
internal class ReceiverSuspendRunner(
    private val block: Function2<*, *, *>,
    completion: Continuation<Any?>,
    private val receiver: Any?
) : RestrictedContinuationImpl(completion) {
    /**
     * Always 0, 1 or 2. A third resumption fails below.
     */
    private var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                // The label moves on before block runs, so when block suspends and later resumes
                // this continuation, its result is returned instead of block running again.
                label = 1
                result.getOrThrow()
                (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
