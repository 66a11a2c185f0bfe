/*
 * Handles a click on one of the confirm dialog's buttons: the kind chosen at construction decides
 * whether the dialog's confirmListener or its cancelListener runs after the dialog is dismissed.
 */
package app.dialog;

import android.content.DialogInterface;

import dialog.DialogListener;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogFragment dialog;
    // 0 for the positive button, anything else for the negative button
    public final int kind;

    public ButtonClickListener(ConfirmDialogFragment confirmDialogFragment, int kind) {
        this.kind = kind;
        this.dialog = confirmDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The platform's which argument is ignored, so the button is identified only by kind and
        // the same class can serve both buttons.
        int kind = this.kind;
        ConfirmDialogFragment confirmDialogFragment = this.dialog;
        // Both branches call dismiss() before the callback, and a null callback means
        // nothing further runs.
        switch (kind) {
            case 0:
                confirmDialogFragment.dismiss();
                DialogListener confirmCallback = confirmDialogFragment.confirmListener;
                if (confirmCallback != null) {
                    confirmCallback.onAction();
                    return;
                }
                return;
            // Kind 1, which ConfirmDialogFragment passes for the negative button, lands here, as
            // does any other non-zero kind.
            default:
                confirmDialogFragment.dismiss();
                DialogListener emergencyDialogCallback = confirmDialogFragment.cancelListener;
                if (emergencyDialogCallback != null) {
                    emergencyDialogCallback.onAction();
                    return;
                }
                return;
        }
    }
}
