/*
 * Checks that OutsideTouchListener dismisses a dialog when an ACTION_UP lands outside its content
 * area shrunk by an inset, and leaves it open otherwise. The dialog's decor is measured and laid
 * out at 400 by 400 pixels by hand so the content has real bounds, then touches are fed straight
 * to onTouch.
 */
package dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a library piece: the app's own start is not needed
public class OutsideTouchListenerTest {
    /**
     * Builds a single ACTION_UP event at the point, with down time and event time both now.
     */
    private static MotionEvent up(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
    }

    @Test
    public void touchOutsideTheInsetDismissesAndInsideDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new View(activity));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        View decor = dialog.getWindow().getDecorView();
        // Explicit measure and layout give the views bounds without a real frame pass.
        decor.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 400, 400);
        View content = decor.findViewById(android.R.id.content);
        // The content area shrunk by 40 pixels on each side.
        OutsideTouchListener listener = new OutsideTouchListener(dialog, new Rect(40, 40, 40, 40));

        // The content's centre pushed a further 40 pixels right and down, still well inside the
        // inset bounds, so the listener must not consume it.
        float insideX = 40 + content.getLeft() + content.getWidth() / 2f;
        float insideY = 40 + content.getTop() + content.getHeight() / 2f;
        assertFalse(listener.onTouch(decor, up(insideX, insideY)));
        assertTrue(dialog.isShowing());

        // Left of the inset content area.
        assertTrue(listener.onTouch(decor, up(content.getLeft() + 20, insideY)));
        // x is the content's left edge plus 20, inside the 40-pixel left inset, so the touch
        // counts as outside: onTouch returns true and the dialog is dismissed.
        assertFalse(dialog.isShowing());
    }
}
