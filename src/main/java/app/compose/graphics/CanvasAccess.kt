/*
 * Casts a ComposeCanvas to AndroidCanvas to reach its native Canvas, and holds a blank Canvas.
 */
package app.compose.graphics

import android.graphics.Canvas

object CanvasAccess {

    val placeholderCanvas = Canvas()

    fun ComposeCanvas.toCanvas(): Canvas {
        return (this as AndroidCanvas).nativeCanvas
    }
}
