/*
 * Runs the confirm dialog under Robolectric. It builds the dialog through DialogFactory and
 * records which listener fires. It checks that each button reaches its own listener and that the
 * negative button is hidden when there is no cancel text.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import no.pririno.newsapp.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The confirm dialog (job J7): each button reaches its own listener; no cancel text, no negative button. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogFragmentTest {
    private final List<String> heard = new ArrayList<>();

    /**
     * Each call builds and shows a new fragment whose listeners both append to the shared heard
     * list. It then idles the main looper so the dialog exists before getDialog is read.
     */
    private AlertDialog show(AppCompatActivity activity, Integer cancelText) {
        ConfirmDialogFragment fragment = DialogFactory.create(R.string.emergency_mode_title, R.string.emergency_mode_body,
                R.string.emergency_mode_open, cancelText, null);
        fragment.confirmListener = () -> heard.add("confirm");
        fragment.cancelListener = () -> heard.add("cancel");
        fragment.show(activity.getSupportFragmentManager(), "confirm");
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void buttonsReachTheirListeners() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AlertDialog dialog = show(activity, R.string.emergency_mode_cancel);
        // Besides calling its listener, the negative click has to dismiss the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        show(activity, R.string.emergency_mode_cancel).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The order shows the negative button called cancel first, then the positive button called
        // confirm.
        assertEquals(List.of("cancel", "confirm"), heard);
        AlertDialog single = show(activity, null);
        // With a null cancel text, the negative button stays GONE.
        assertEquals(android.view.View.GONE, single.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }
}
