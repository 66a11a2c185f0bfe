/*
 * Packs dialog resource ids into an arguments Bundle for a new ConfirmDialogFragment, which reads
 * them back when it creates its dialog.
 */
package app.dialog;

import android.os.Bundle;

public final class DialogFactory {

    public static ConfirmDialogFragment create(int title, int message, int yesText, Integer noText, Integer icon) {
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("title", title);
        int iconValue = 0;
        if (icon != null) {
            iconValue = icon.intValue();
        }
        bundle.putInt("icon", iconValue);
        bundle.putInt("message", message);
        bundle.putInt("button_yes_text", yesText);
        // A null becomes 0, so create(t, m, y, null, null) gives icon 0 and a dialog with only the
        // positive button.
        bundle.putInt("button_no_text", noText != null ? noText.intValue() : 0);
        confirmDialogFragment.setArguments(bundle);
        return confirmDialogFragment;
    }
}
