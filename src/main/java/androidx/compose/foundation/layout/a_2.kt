package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The build's merged holder of foundation-layout modifier calls, for Java callers (the real
 * padding's JVM name carries a hash suffix that Java can't call).
 */
object a_2 {
    /** fillMaxWidth(). */
    @JvmField
    val c: Modifier = Modifier.fillMaxWidth()

    /** padding(start, top, end, bottom), in dp. */
    @JvmStatic
    fun l(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
}
