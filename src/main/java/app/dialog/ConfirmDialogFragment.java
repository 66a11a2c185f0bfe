/*
 * Builds a Material alert dialog from int resource ids in the fragment arguments and sends button
 * clicks to two public listener fields through ButtonClickListener. The arguments come from
 * DialogFactory.create. The title, message and button_yes_text keys must be present, while icon
 * and button_no_text are optional and default to 0. The listeners are read when a button is
 * clicked, so they can be set at any time before the user taps.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dialog.DialogListener;

import kotlin.collections.ArraysKt;

public final class ConfirmDialogFragment extends DialogFragment {
    public static final DialogFactory Companion = new DialogFactory();
    /**
     * Runs after dismissal when the positive button is clicked; if it is null, the click only
     * dismisses the dialog.
     */
    public DialogListener confirmListener;

    public DialogListener cancelListener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BaseBundle baseBundle = getArguments();
        if (baseBundle != null) {
            // A missing required key throws before the builder is created, so no partial dialog is
            // made.
            for (String key : (Iterable<String>) ArraysKt.asList(new String[]{"title", "message", "button_yes_text"})) {
                if (false == baseBundle.containsKey(key)) {
                    throw new IllegalArgumentException("Dialog arguments must not be null");
                }
            }
            int title = baseBundle.getInt("title");
            int icon = baseBundle.getInt("icon", 0);
            int message = baseBundle.getInt("message");
            int yesText = baseBundle.getInt("button_yes_text");
            int noText = baseBundle.getInt("button_no_text", 0);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
            builder.setIcon(icon);
            builder.setTitle(title);
            builder.setMessage(message);
            ButtonClickListener buttonClickListener = new ButtonClickListener(this, 0);
            builder.setPositiveButton(yesText, buttonClickListener);
            // A zero text resource means the dialog has no negative button
            if (0 != noText) {
                ButtonClickListener buttonClickListener2 = new ButtonClickListener(this, 1);
                builder.setNegativeButton(noText, buttonClickListener2);
            }
            return builder.create();
        }
        throw new IllegalArgumentException("Dialog arguments must not be null");
    }
}
