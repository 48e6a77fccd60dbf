/*
 * Shows pitch and speed sliders whose values are stored as integer preferences under the PITCH and
 * SPEED keys. Each slider movement writes the new value at once, updates its label and fires a
 * "VoiceChanger" event through EventNotifier, so listeners can react while the user drags.
 */
package com.lt.voicechanger.audiosoundeffects.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.lt.voicechanger.audiosoundeffects.R;
import com.lt.voicechanger.audiosoundeffects.util.EventNotifier;
import com.lt.voicechanger.audiosoundeffects.util.MediaUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public final class SliderBinder extends EventNotifier {

    /** The preference keys of the Custom effect's pitch and speed, in percent; 0 leaves either unchanged. */
    public static final String PITCH = "pitch";
    public static final String SPEED = "speed";

    /**
     * Shows the pitch and speed sliders, each bound to its stored value, with a Done button.
     */
    public final void show(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_slider);
        bindSeekBar(activity, PITCH, (TextView) dialog.findViewById(R.id.pitchvalue), (IndicatorSeekBar) dialog.findViewById(R.id.pitchbar));
        bindSeekBar(activity, SPEED, (TextView) dialog.findViewById(R.id.speedvalue), (IndicatorSeekBar) dialog.findViewById(R.id.speedbar));
        // DoneClickListener receives both this binder and the dialog.
        dialog.findViewById(R.id.positive).setOnClickListener(new DoneClickListener(this, dialog));
        dialog.show();
    }

    /**
     * The slider and its label start from the same stored integer, so they agree before any drag.
     */
    public final void bindSeekBar(final Context context, final String key, final TextView textView, IndicatorSeekBar seekBar) {
        seekBar.setProgress(MediaUtils.getPreferenceInt(context, key));
        textView.setText("" + MediaUtils.getPreferenceInt(context, key));
        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Values are saved on every step, so closing the dialog keeps the last position
                // and there is no separate cancel.
                MediaUtils.putPreferenceInt(context, key, seekParams.progress);
                textView.setText("" + seekParams.progress);
                // Notifies on each step, not only when the drag ends.
                EventNotifier.notifyEventCompleted(new String[]{"VoiceChanger"});
            }
        });
    }


}
