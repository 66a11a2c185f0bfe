package app.dialog;

import android.content.DialogInterface;
import android.os.Parcelable;

import app.di.EmergencyDialogCallback;
import app.model.DialogItem;

/**
 * Delivers a tapped list row to the owner's itemListener as the chosen DialogItem's value.
 */
public final class ItemClickListener implements DialogInterface.OnClickListener {

    public final Parcelable[] items;
    public final ItemsDialogFragment owner; // Reference to the outer instance

    // Constructor
    public ItemClickListener(ItemsDialogFragment owner, Parcelable[] items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ItemsDialogFragment outer = owner; // Access the outer object's fields
        Parcelable[] parcelables = items; // Access the items array
        // Runs before the null check, so dismiss() is called even when no listener is set.
        outer.dismiss();
        EmergencyDialogCallback callback = outer.itemListener;
        if (callback != null) {
            // i indexes the same array the adapter shows, so each position maps to its item; any
            // element that is not a DialogItem throws ClassCastException.
            DialogItem selected = (DialogItem) parcelables[i];
            callback.select(selected.value);
        }
    }
}
