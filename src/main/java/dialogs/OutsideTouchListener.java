/*
 * Lets a dialog react to taps outside its content area. The listener computes the content bounds
 * from the content view plus the stored padding offsets and lets touches inside them pass. For any
 * other touch it passes a copy of the event to Dialog.onTouchEvent and returns that result.
 */
package dialogs;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** OnTouchListener which forwards touches outside the dialog's content to the dialog. */
public final class OutsideTouchListener implements View.OnTouchListener {

  public final Dialog dialog;
  public final int contentLeft;
  public final int contentTop;
  /**
   * Scaled window touch slop, used to place the synthetic event just beyond it.
   */
  public final int touchSlop;

  public OutsideTouchListener(Dialog dialog, Rect paddingRect) {
    this.dialog = dialog;
    this.contentLeft = paddingRect.left;
    this.contentTop = paddingRect.top;
    this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    View contentView = view.findViewById(android.R.id.content);

    // Content bounds in the touched view's coordinates, shifted by the padding. For example,
    // padding left 16, content left 0 and width 300 span x from 16 to 316.
    RectF contentRect = new RectF(
                                    contentLeft + contentView.getLeft(),
                                    contentTop + contentView.getTop(),
                                    contentLeft + contentView.getWidth() + contentView.getLeft(),
                                    contentTop + contentView.getHeight() + contentView.getTop());

    if (contentRect.contains(motionEvent.getX(), motionEvent.getY())) {
      // Returning false lets the touch go on to the views inside the content.
      return false;
    }

    // Touch landed outside the content: hand an outside event to the dialog.
    MotionEvent outsideMotionEvent = MotionEvent.obtain(motionEvent);

    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
      outsideMotionEvent.setAction(MotionEvent.ACTION_OUTSIDE);
    }

    // Below API 28 the copy becomes a down event at (-slop-1, -slop-1), past the slop margin, so
    // Dialog.onTouchEvent sees it as outside its window. This also overrides any ACTION_OUTSIDE
    // set just above.
    if (Build.VERSION.SDK_INT < 28) {
      outsideMotionEvent.setAction(MotionEvent.ACTION_DOWN);
      outsideMotionEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
    }

    view.performClick();

    return dialog.onTouchEvent(outsideMotionEvent);
  }
}
