/*
 * Shows a titleless loading dialog with a transparent background, a rotating indicator that is
 * started at once, and an optional message line. The Dialog is kept in the static field dialog, so
 * code elsewhere can reach the most recently shown one without a LoadingDialog instance. Each
 * show() replaces that reference.
 */
package com.lt.voicechanger.audiosoundeffects.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lt.voicechanger.audiosoundeffects.R;
import com.victor.loading.rotate.RotateLoading;

public final class LoadingDialog
{
    /**
     * Static, so each LoadingDialog constructed overwrites it for all instances.
     */
    private static Activity activity;

    private boolean cancelable;


    public static final class LoadingDialogBuilder
    {
        Activity activity;
        public boolean cancelable;
        public boolean showMessage;
        private TextView messageView;
        public LoadingDialogBuilder(Activity activity)
        {
            this.activity = activity;
        }

        public final LoadingDialog show()
        {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(cancelable);
            dialog.setContentView(R.layout.dialog_prepare);
            RotateLoading rotateloading = (RotateLoading)dialog.findViewById(R.id.rotateloading);
            messageView = (TextView)dialog.findViewById(R.id.messagedsn);
            rotateloading.start();
            // GONE rather than INVISIBLE, so a hidden message takes no space in the layout.
            if(showMessage)
                messageView.setVisibility(View.VISIBLE);
            else
                messageView.setVisibility(View.GONE);
            dialog.show();
            return new LoadingDialog(this, (byte)0);

        }

    }
    /**
     * Public and static; it holds only the last shown loading dialog, and earlier ones are no
     * longer referenced here.
     */
    public static Dialog dialog;
    private LoadingDialog(LoadingDialogBuilder builder) {
        activity = builder.activity;
        cancelable = builder.cancelable;
    }

    LoadingDialog(LoadingDialogBuilder builder, byte unused) {
        this(builder);
    }

}
