package app.interaction

import kotlin.jvm.internal.Ref.IntRef

/**
 * Collects the indication's interactions into its press, hover and focus counters
 *
 * @property indication The indication's state
 */
@Suppress("MagicNumber")
internal class CollectInteractionsCoroutine(private val indication: IndicationState) {
  suspend operator fun invoke() {
    // Three separate counters are made before collection and passed to the collector with the
    // indication and 2.
    val pressCount = IntRef()
    val hoverCount = IntRef()
    val focusCount = IntRef()

    indication.interactionSource.interactions.collect(
      InteractionCounter(
        pressCount,
        hoverCount,
        focusCount,
        indication,
        2,
      ),
    )
  }
}
