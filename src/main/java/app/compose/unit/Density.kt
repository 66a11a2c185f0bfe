package app.compose.unit

/** The draw code's density (the Density letters U0.b_2, which CanvasDrawScope implements). */
typealias Density = U0.b_2
