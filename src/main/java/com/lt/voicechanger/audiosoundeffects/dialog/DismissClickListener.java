/*
 * Click listener that dismisses the dialog it was given; the dialogs in this package use it for
 * their closing buttons.
 */
package com.lt.voicechanger.audiosoundeffects.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        dialog.dismiss();
    }

    final Dialog dialog;

}
