package app.dialog;

import I.i;

import L1.n_2;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ArrayAdapter;

import app.di.EmergencyDialogCallback;
import app.model.DialogItem;

import o6.l_2;

public final class ItemsDialogFragment extends n_2 {

    public static final ItemsDialogFactory Companion = new ItemsDialogFactory();

    public EmergencyDialogCallback itemListener;

    public final Class itemClass = DialogItem.class;

    @Override
    public final Dialog W() {
        Parcelable[] parcelableArray;
        Bundle bundle = this.v;
        if (bundle != null) {
            // title and items are required; icon is optional and defaults to 0.
            for (String str : (Iterable<String>) l_2.g0(new String[]{"title", "items"})) {
                if (false == bundle.containsKey(str)) {
                    throw new IllegalArgumentException("Dialog arguments must not be null");
                }
            }
            int title = bundle.getInt("title");
            int icon = bundle.getInt("icon", 0);
            // API 33 and later read the array with the item class given, while older versions use
            // the untyped getParcelableArray.
            if (Build.VERSION.SDK_INT >= 33) {

                Object[] itemArray = i.x(bundle, itemClass);

                parcelableArray = (Parcelable[]) itemArray;

            } else {
                parcelableArray = bundle.getParcelableArray("items");
            }
            I2.i builder = new I2.i(Q());
            h.b_2 params = (h.b_2) builder.s;
            params.c = icon;
            params.e = params.a.getText(title);
            // ArrayAdapter shows each item's toString() in a simple_list_item_1 row.
            params.m = new ArrayAdapter(Q(), android.R.layout.simple_list_item_1, parcelableArray);
            // The listener gets the very array the adapter uses, so click positions match the
            // rows.
            params.n = new ItemClickListener(this, parcelableArray);
            return builder.e();
        }
        throw new IllegalArgumentException("Dialog arguments must not be null");
    }
}
