/*
 * Shows a Material dialog listing the DialogItem parcelables from the fragment arguments and
 * passes the chosen item's value to itemListener through ItemClickListener. The title and items
 * keys are required, and icon defaults to 0. The adapter and the click listener get the same
 * array, so the clicked position indexes straight into it.
 */
package app.dialog;

import androidx.core.os.BundleCompat;

import androidx.fragment.app.DialogFragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ArrayAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.di.EmergencyDialogCallback;
import app.model.DialogItem;

import kotlin.collections.ArraysKt;

public final class ItemsDialogFragment extends DialogFragment {

    public static final ItemsDialogFactory Companion = new ItemsDialogFactory();

    /**
     * Read when an item is clicked; if it is null, a tap only dismisses the dialog.
     */
    public EmergencyDialogCallback itemListener;

    public final Class itemClass = DialogItem.class;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Parcelable[] parcelableArray;
        Bundle bundle = getArguments();
        if (bundle != null) {
            for (String str : (Iterable<String>) ArraysKt.asList(new String[]{"title", "items"})) {
                if (false == bundle.containsKey(str)) {
                    throw new IllegalArgumentException("Dialog arguments must not be null");
                }
            }
            int title = bundle.getInt("title");
            int icon = bundle.getInt("icon", 0);
            // On API 33 and above the items are read with the typed BundleCompat call using
            // itemClass; older releases use the untyped getParcelableArray.
            if (Build.VERSION.SDK_INT >= 33) {

                Object[] itemArray = BundleCompat.getParcelableArray(bundle, "items", itemClass);

                parcelableArray = (Parcelable[]) itemArray;

            } else {
                parcelableArray = bundle.getParcelableArray("items");
            }
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
            builder.setIcon(icon);
            builder.setTitle(title);
            // simple_list_item_1 shows each item's toString(), and an empty array gives an empty
            // list.
            ArrayAdapter adapter = new ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, parcelableArray);
            builder.setAdapter(adapter, new ItemClickListener(this, parcelableArray));
            return builder.create();
        }
        throw new IllegalArgumentException("Dialog arguments must not be null");
    }
}
