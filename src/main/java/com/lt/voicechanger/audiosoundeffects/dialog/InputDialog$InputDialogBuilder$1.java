package com.lt.voicechanger.audiosoundeffects.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Submit handler: blank text shows a toast and keeps the dialog open.
 */
public final class InputDialog$InputDialogBuilder$1 implements View.OnClickListener {
    final InputDialog.InputDialogBuilder this$0;
    final Dialog val$dialog;
    final EditText val$text;

    public InputDialog$InputDialogBuilder$1(InputDialog.InputDialogBuilder inputdialogbuilder, EditText edittext, Dialog dialog)
    {
        this$0 = inputdialogbuilder;
        val$text = edittext;
        val$dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        if(val$text.getText().toString().equals("")) {
            Toast.makeText(this$0.activity, "No Text Found", Toast.LENGTH_SHORT).show();
            return;
        }
        // onSubmit must be set on the builder, or this throws. The dialog closes only after the
        // callback returns.
        this$0.onSubmit.OnClick(val$text.getText().toString());
        val$dialog.dismiss();
    }
}
