package com.lt.voicechanger.audiosoundeffects.dialog;

import android.content.Context;
import android.widget.TextView;

import com.lt.voicechanger.audiosoundeffects.util.EventNotifier;
import com.lt.voicechanger.audiosoundeffects.util.MediaUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.g;

public final class SliderBinder extends EventNotifier {

    /**
     * Initialises the seek bar and label from the stored preference, then keeps both in sync with
     * every change.
     */
    public final void bindSeekBar(final Context context, final String key, final TextView textView, IndicatorSeekBar seekBar) {
        seekBar.setProgress(MediaUtils.getPreferenceInt(context, key));
        textView.setText("" + MediaUtils.getPreferenceInt(context, key));
        seekBar.setOnSeekChangeListener(new com.warkiz.widget.e() {
            @Override
            public void a(g seekParams) {
                // Each change persists the value, updates the label and notifies "VoiceChanger"
                // listeners, in that order.
                MediaUtils.putPreferenceInt(context, key, seekParams.b);
                textView.setText("" + seekParams.b);
                EventNotifier.notifyEventCompleted(new String[]{"VoiceChanger"});
            }
        });
    }


}
