/*
 * Tracks whether the descriptor element last checked counts as absent, as seen by an ElementMarker
 * for the given descriptor. The marker holds a kind-0 DelegatingFunction bound to this object;
 * whenever the marker calls it, the result is written into absent.
 */
package app.json;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.ElementMarker;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class OptionalFieldState {
    public boolean absent;
    public final ElementMarker reader;

    public OptionalFieldState(SerialDescriptor serialDescriptor) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        // The receiver is this object, which is why DelegatingFunction can cast its receiver to
        // OptionalFieldState for kind 0.
        this.reader = new ElementMarker(serialDescriptor, new DelegatingFunction(2, this, OptionalFieldState.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, 0));
    }
}
