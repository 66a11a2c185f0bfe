package app.compose.graphics

/** The draw code's Compose canvas; CanvasAccess and the render layer name it so. */
typealias ComposeCanvas = r_2
