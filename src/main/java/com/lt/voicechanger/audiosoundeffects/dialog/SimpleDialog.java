/*
 * Offers a single static show() and keeps nothing once the dialog is on screen.
 */
package com.lt.voicechanger.audiosoundeffects.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.lt.voicechanger.audiosoundeffects.R;
import com.lt.voicechanger.audiosoundeffects.util.EventNotifier;

/**
 * Shows a title and a message with an OK button that dismisses them.
 */
public final class SimpleDialog extends EventNotifier
{

    /**
     * Does nothing; show() is static and needs no instance.
     */
    public SimpleDialog()
    {
    }

    public static void show(Activity activity, String title, String message)
    {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_simple);
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        ((TextView) dialog.findViewById(R.id.message)).setText(message);
        dialog.findViewById(R.id.positive).setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }

}
