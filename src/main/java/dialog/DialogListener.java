package dialog;

/** The action of a dialog button (ConfirmDialogFragment's confirm and cancel slots). */
public interface DialogListener {
    void onAction();
}
