/*
 * On click, dismisses the dialog it was given and does nothing else.
 */
package com.lt.voicechanger.audiosoundeffects.dialog;

import android.app.Dialog;
import android.view.View;

public final class DoneClickListener implements View.OnClickListener {
    final SliderBinder sliderBinder;
    final Dialog dialog;

    public DoneClickListener(SliderBinder sliderBinder, Dialog dialog)
    {
        this.sliderBinder = sliderBinder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
