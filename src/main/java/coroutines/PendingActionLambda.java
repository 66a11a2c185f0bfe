/*
 * Zero-argument callback that acts on the DragNode it holds; the kind given at construction fixes
 * which action runs.
 */
package coroutines;

import kotlinx.coroutines.channels.Channel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PendingActionLambda extends Lambda implements Function0 {
    public final int kind;
    public final DragNode owner;

    public PendingActionLambda(DragNode dragNode, int kind) {
        super(0);
        this.kind = kind;
        this.owner = dragNode;
    }

    // Kind 0 sends a cancel signal to the node's channel; any other kind returns the negated immediate-start flag.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // When the node has no channel, the send is skipped, and Unit is returned either
                // way.
                Channel channel = this.owner.channel;
                if (channel != null) {
                    DragEventsKt.trySend(channel, CancelSignal.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            default:
                // The negated flag is boxed into the Object result, so callers must cast it to
                // Boolean.
                return !this.owner.startDragImmediately();
        }
    }
}
