package app.compose.render

import android.view.RenderNode

/** RenderNode calls that exist from API 28 (Compose's RenderNodeVerificationHelper28). */
object RenderNodeApi28 {
    fun getAmbientShadowColor(renderNode: RenderNode): Int = renderNode.getAmbientShadowColor()

    fun setAmbientShadowColor(renderNode: RenderNode, color: Int) {
        renderNode.setAmbientShadowColor(color)
    }

    fun getSpotShadowColor(renderNode: RenderNode): Int = renderNode.getSpotShadowColor()

    fun setSpotShadowColor(renderNode: RenderNode, color: Int) {
        renderNode.setSpotShadowColor(color)
    }
}

/** Dropping the display list on API 24 and up (Compose's RenderNodeVerificationHelper24). */
object RenderNodeApi24 {
    fun discardDisplayList(renderNode: RenderNode) {
        renderNode.discardDisplayList()
    }
}

/** Dropping the display list below API 24, where the node names it destroyDisplayListData (RenderNodeVerificationHelper23). */
object RenderNodeApi21 {
    fun discardDisplayList(renderNode: RenderNode) {
        renderNode.destroyDisplayListData()
    }
}
