/*
 * Submit handler for InputDialog. An empty field gets a toast and the dialog stays open; otherwise
 * the typed text goes to onSubmit and the dialog closes.
 */
package com.lt.voicechanger.audiosoundeffects.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public final class SubmitClickListener implements View.OnClickListener {
    final InputDialog.InputDialogBuilder builder;
    final Dialog dialog;
    final EditText text;

    public SubmitClickListener(InputDialog.InputDialogBuilder builder, EditText text, Dialog dialog)
    {
        this.builder = builder;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // Only an exactly empty string is refused; text made only of spaces is still submitted.
        if(text.getText().toString().equals("")) {
            Toast.makeText(builder.activity, "No Text Found", Toast.LENGTH_SHORT).show();
            return;
        }
        builder.onSubmit.OnClick(text.getText().toString());
        dialog.dismiss();
    }
}
