/*
 * A modifier node that adds itself to the given request list when attached and removes itself on
 * detach; requestList remembers which list it joined.
 */
package compose.bringintoview

import androidx.compose.ui.Modifier

internal class BringIntoViewRequesterNode(private val requester: BringIntoViewRequestList) : Modifier.Node() {
    var requestList: BringIntoViewRequestList? = null

    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun onAttach() {
        // Remove first so the node is registered only once
        requestList?.requests?.remove(this)

        requester.requests.add(this)
        this.requestList = requester
    }

    override fun onDetach() {
        requestList?.requests?.remove(this)
    }
}
