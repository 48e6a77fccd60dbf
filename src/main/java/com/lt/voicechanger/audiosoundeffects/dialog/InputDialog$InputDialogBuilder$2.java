package com.lt.voicechanger.audiosoundeffects.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Option button handler: passes the fixed string "em" to onOption, then dismisses.
 */
public final class InputDialog$InputDialogBuilder$2 implements View.OnClickListener {
    final InputDialog.InputDialogBuilder this$0;
    final Dialog val$dialog;

    public InputDialog$InputDialogBuilder$2(InputDialog.InputDialogBuilder inputdialogbuilder, Dialog dialog)
    {
        this$0 = inputdialogbuilder;
        val$dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        this$0.onOption.OnClick("em");
        val$dialog.dismiss();
    }

}
