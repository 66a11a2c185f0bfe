package app.dialog;

import L1.n_2;

import android.app.Dialog;
import android.os.BaseBundle;

import app.di.EmergencyDialogCallback;

import o6.l_2;

public final class ConfirmDialogFragment extends n_2 {
    public static final DialogFactory Companion = new DialogFactory();
    public ConfirmCallback confirmListener;

    public EmergencyDialogCallback cancelListener;

    @Override
    public final Dialog W() {
        // A null argument bundle is rejected with IllegalArgumentException.
        BaseBundle baseBundle = this.v;
        if (baseBundle != null) {
            // title, message and button_yes_text are required; icon and button_no_text are
            // optional and default to 0.
            for (String key : (Iterable<String>) l_2.g0(new String[]{"title", "message", "button_yes_text"})) {
                if (false == baseBundle.containsKey(key)) {
                    throw new IllegalArgumentException("Dialog arguments must not be null");
                }
            }
            int title = baseBundle.getInt("title");
            int icon = baseBundle.getInt("icon", 0);
            int message = baseBundle.getInt("message");
            int yesText = baseBundle.getInt("button_yes_text");
            int noText = baseBundle.getInt("button_no_text", 0);
            I2.i builder = new I2.i(Q());
            h.b_2 params = (h.b_2) builder.s;
            params.c = icon;
            params.e = params.a.getText(title);
            params.g = params.a.getText(message);
            // Kind 0 routes the positive button to confirmListener; kind 1 below routes the
            // negative one to cancelListener.
            ButtonClickListener buttonClickListener = new ButtonClickListener(this, 0);
            params.h = params.a.getText(yesText);
            params.i = buttonClickListener;
            // A zero text resource means the dialog has no negative button
            if (0 != noText) {
                ButtonClickListener buttonClickListener2 = new ButtonClickListener(this, 1);
                params.j = params.a.getText(noText);
                params.k = buttonClickListener2;
            }
            return builder.e();
        }
        throw new IllegalArgumentException("Dialog arguments must not be null");
    }
}
