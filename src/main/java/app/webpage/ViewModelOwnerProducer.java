/*
 * Produces on demand one of the inputs a ViewModelProvider needs from a lazily resolved owner: its
 * ViewModelStore or its default CreationExtras. Nothing is resolved until invoke runs, and each
 * later call reads the owner again through the Lazy, which hands back the value it already
 * computed.
 */
package app.webpage;

import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

/**
 * Kinds 0, 3 and 5 return the lazy value's ViewModelStore. Kinds 1 and 4, and any other number,
 * return its default creation extras, or CreationExtras.Empty when the value is not a
 * HasDefaultViewModelProviderFactory. Kind 2 returns source uncast. Every other kind requires
 * source to be a Lazy and forces it.
 */
public final class ViewModelOwnerProducer extends Lambda implements Function0 {
    /**
     * Chooses the branch in invoke; it is final, so a given producer always returns the same sort
     * of value.
     */
    public final int kind;
    public final Object source;

    public ViewModelOwnerProducer(int kind, Object source) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Example: kind 3 over a Lazy of a fragment forces it and returns the fragment's store;
        // kind 7 falls to default and yields extras as kind 1 does.
        switch (kind) {
            case 0:
                // getValue forces the Lazy here, so the owner is resolved only when invoke first
                // runs, not when the producer is built.
                return ((ViewModelStoreOwner) ((Lazy) source).getValue()).getViewModelStore();
            case 1:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) source).getValue();
                    androidx.lifecycle.HasDefaultViewModelProviderFactory extrasOwner = (owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                    // An owner that does not implement the interface still gets a non-null extras
                    // object, CreationExtras.Empty.
                    return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
            case 2:
                return source;
            case 3:
                return ((ViewModelStoreOwner) ((Lazy) source).getValue()).getViewModelStore();
            case 4:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) source).getValue();
                    androidx.lifecycle.HasDefaultViewModelProviderFactory extrasOwner = (owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                    return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
            case 5:
                return ((ViewModelStoreOwner) ((Lazy) source).getValue()).getViewModelStore();
            default:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) source).getValue();
                    androidx.lifecycle.HasDefaultViewModelProviderFactory extrasOwner = (owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                    return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
        }
    }
}
