/*
 * On click, passes a fixed string to the builder's onOption callback and then dismisses the
 * dialog.
 */
package com.lt.voicechanger.audiosoundeffects.dialog;

import android.app.Dialog;
import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    final InputDialog.InputDialogBuilder builder;
    final Dialog dialog;

    public OptionClickListener(InputDialog.InputDialogBuilder builder, Dialog dialog)
    {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // The callback runs before dismiss, so the dialog is still showing while it runs.
        builder.onOption.OnClick("em");
        dialog.dismiss();
    }

}
