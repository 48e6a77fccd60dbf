package com.lt.voicechanger.audiosoundeffects.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that only dismisses the dialog it was given.
 */
public final class SliderBinder$1 implements View.OnClickListener {
    final com.lt.voicechanger.audiosoundeffects.dialog.SliderBinder this$0;
    final Dialog val$dialog;

    public SliderBinder$1(com.lt.voicechanger.audiosoundeffects.dialog.SliderBinder sliderbinder, Dialog dialog)
    {
        this$0 = sliderbinder;
        val$dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        val$dialog.dismiss();
    }
}
