@file:JvmName("DragGestures")

package coroutines

import androidx.compose.foundation.gestures.drag
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Foundation's `AwaitPointerEventScope.drag` in the form Java calls it (`DragGestures.awaitDrag`;
 * the real one's JVM name is mangled): follows the pointer until it is up, passing each move to
 * [onDrag]; false when the drag was consumed away.
 */
suspend fun AwaitPointerEventScope.awaitDrag(pointerId: Long, onDrag: (PointerInputChange) -> Unit): Boolean =
    drag(PointerId(pointerId), onDrag)
