/*
 * The counters are IntRefs owned by the caller (CollectInteractionsCoroutine makes one set per
 * collection), so they persist across emissions.
 */
package app.interaction

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector of an indication's interactions: counts presses, hovers and focuses in progress,
 * sets the source's flags from the counts and asks for a redraw when a flag changed.
 */
internal class InteractionCounter(
    private val pressCount: IntRef,
    private val hoverCount: IntRef,
    private val focusCount: IntRef,
    private val source: IndicationState,
    val kind: Int,
) : FlowCollector<Interaction> {
    /**
     * Counts each interaction, then sets each flag from whether its count is above zero.
     */
    override suspend fun emit(value: Interaction) {
        // Release and Cancel both end a press; any other interaction type changes no counter, but
        // the flag checks below still run.
        when (value) {
            is PressInteraction.Press -> pressCount.element++
            is PressInteraction.Release -> pressCount.element--
            is PressInteraction.Cancel -> pressCount.element--
            is HoverInteraction.Enter -> hoverCount.element++
            is HoverInteraction.Exit -> hoverCount.element--
            is FocusInteraction.Focus -> focusCount.element++
            is FocusInteraction.Unfocus -> focusCount.element--
        }
        // Flags follow the counts, not single events: Press, Press, Release leaves pressCount at
        // 1, so isPressed stays true and no redraw is asked for.
        var changed = false
        if (source.isPressed != pressCount.element > 0) {
            source.isPressed = pressCount.element > 0
            changed = true
        }
        if (source.isHovered != hoverCount.element > 0) {
            source.isHovered = hoverCount.element > 0
            changed = true
        }
        if (source.isFocused != focusCount.element > 0) {
            source.isFocused = focusCount.element > 0
            changed = true
        }
        // At most one redraw per emission, even when two or three flags changed together.
        if (changed) source.invalidateDraw()
    }
}
