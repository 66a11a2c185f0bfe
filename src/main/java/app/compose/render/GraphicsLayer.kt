package app.compose.render

/** A graphics layer as the draw context records it (Compose's GraphicsLayer): the layer over its implementation. */
class GraphicsLayer(val impl: RenderLayer)
