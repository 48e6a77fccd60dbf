package com.lt.voicechanger.audiosoundeffects.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the captured dialog on click.
 */
public final class SimpleDialog$1 implements android.view.View.OnClickListener {
    public SimpleDialog$1(Dialog dialog) {
        val$dialog = dialog;
    }

    public final void onClick(View view) {
        val$dialog.dismiss();
    }

    final Dialog val$dialog;

}
