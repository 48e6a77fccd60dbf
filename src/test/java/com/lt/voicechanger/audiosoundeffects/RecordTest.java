/*
 * Robolectric tests of RecordActivity. The first test reaches it from the home screen's second
 * tile, records, and checks the output path, the running animation and the timer, then stops and
 * follows the hand-off to MainActivity. The second leaves with Up in mid-recording and checks that
 * the recorder is released and the timer is no longer queued.
 */
package com.lt.voicechanger.audiosoundeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lt.voicechanger.audiosoundeffects.activity.RecordActivity;
import com.lt.voicechanger.audiosoundeffects.activity.SecondActivity;
import com.ninexgen.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordTest {

    @Test
    public void recordsAndHandsTheFileToTheVoiceChanger() {
        SecondActivity home = Robolectric.buildActivity(SecondActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) home.findViewById(R.id.recycler_view_home)).getChildAt(1).performClick();
        // Built from the intent the home tile started, so it receives the same extras the home
        // screen sends.
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Button button = (Button) record.findViewById(R.id.fromrecord);
        TextView timer = (TextView) record.findViewById(R.id.timeelapsed);
        Animatable gif = (Animatable) ((ImageView) record.findViewById(R.id.gifimageview)).getDrawable();

        button.performClick();
        MediaRecorder recorder = ReflectionHelpers.getField(record, "recorder");
        ShadowMediaRecorder shadowRecorder = shadowOf(recorder);
        String path = shadowRecorder.getOutputPath();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowRecorder.getState());
        // Recordings go under Voice Changer Effects/Recordings, named Recording_ followed by 14
        // digits and .m4a, and the folder exists once recording starts.
        assertTrue(path.matches(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Voice Changer Effects/Recordings/Recording_\\d{14}\\.m4a"));
        assertTrue(new File(path).getParentFile().isDirectory());
        assertEquals("Stop", button.getText().toString());
        assertTrue(gif.isRunning());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1234));
        // The timer reposts itself at once while recording, so tasks are run one at a time.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // 1234 ms elapsed shows as 00:00:01:2, whole seconds followed by tenths.
        assertEquals("00:00:01:2", timer.getText().toString());

        button.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(150));
        // At most five tasks run, so a timer that kept reposting cannot loop forever; stopping has
        // to finish the activity within them.
        for (int i = 0; i < 5 && !record.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(record.isFinishing());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowRecorder.getState());
        assertFalse(gif.isRunning());
        // After stop, another second of idling must leave the timer text unchanged, showing the
        // timer is no longer running.
        String shown = timer.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(shown, timer.getText().toString());
        Intent changer = shadowOf(record).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), changer.getComponent().getClassName());
        // The voice changer receives the recorded path as "filepath".
        assertEquals(path, changer.getStringExtra("filepath"));
    }

    @Test
    public void upWhileRecordingGoesBackAndReleasesTheRecorder() {
        // Built directly with no intent, not reached from home.
        ActivityController<RecordActivity> controller = Robolectric.buildActivity(RecordActivity.class).setup();
        RecordActivity record = controller.get();
        record.findViewById(R.id.fromrecord).performClick();
        MediaRecorder recorder = ReflectionHelpers.getField(record, "recorder");
        shadowOf(record).clickMenuItem(android.R.id.home);
        assertTrue(record.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        // record.timerRunnable is read directly, so it has to stay visible to this package.
        assertFalse(ReflectionHelpers.<Handler>getField(record, "handler").hasCallbacks(record.timerRunnable));
    }
}
