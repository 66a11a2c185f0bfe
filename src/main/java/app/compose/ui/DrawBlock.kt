package app.compose.ui

import draw.DrawScope

/** What a layer records: a block drawing on the draw scope (Compose's `DrawScope.() -> Unit`). */
typealias DrawBlock = DrawScope.() -> Unit
