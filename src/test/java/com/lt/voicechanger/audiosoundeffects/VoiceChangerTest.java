/*
 * Drives MainActivity under Robolectric against a real two-second 440 Hz tone that ffmpeg makes
 * before each test, then checks the rendered previews and saved files by decoding them and
 * measuring their pitch. open() must run first, because it sets the controller and activity that
 * tapEffect, preview, askName and awaitRender read. Rendering runs off the main thread, so
 * awaitRender polls the shared loading dialog while idling the main looper.
 */
package com.lt.voicechanger.audiosoundeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lt.voicechanger.audiosoundeffects.activity.MusicPlayActivity;
import com.lt.voicechanger.audiosoundeffects.dialog.LoadingDialog;
import com.lt.voicechanger.audiosoundeffects.util.MediaUtils;
import com.ninexgen.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VoiceChangerTest {
    private File tone;
    private ActivityController<MainActivity> controller;
    private MainActivity changer;

    @Before
    public void makeTone() throws Exception {
        tone = new File(Environment.getExternalStorageDirectory(), "Voice Changer Effects/Recordings/tone.wav");
        tone.getParentFile().mkdirs();
        // The folder is made first because ffmpeg does not create missing directories; a nonzero
        // exit fails setup.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=2", tone.getPath()).start().waitFor());
        // Gives every data source a 2000 ms media info, so the shadow player can prepare and play
        // the rendered files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    private void open(File file) {
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("filepath", file.getAbsolutePath())).setup();
        changer = controller.get();
        // Runs the work the activity posted while starting, before any assertion looks at its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapEffect(int position) throws Exception {
        ((RecyclerView) changer.findViewById(R.id.recycler_view_effects)).getChildAt(position).performClick();
        awaitRender();
    }

    private void awaitRender() throws Exception {
        Dialog loading = LoadingDialog.dialog;
        // Polls at most 600 times at 50 ms, so a render gets about 30 seconds. Each pass idles the
        // looper so the results the renderer posts back can close the dialog.
        for (int i = 0; i < 600 && loading.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loading.isShowing());
    }

    /** The rendered file that the preview player plays. */
    private File preview() {
        // Reads the activity's private player field by reflection; it must be playing a preview.
        MediaPlayer player = ReflectionHelpers.getField(changer, "player");
        assertTrue(player.isPlaying());
        for (File file : new File(changer.getCacheDir(), "effects").listFiles()) {
            // Matches each rendered file in the effects cache against the shadow player's data
            // source to find the one that is playing.
            if (DataSource.toDataSource(file.getAbsolutePath()).equals(shadowOf(player).getDataSource())) {
                return file;
            }
        }
        throw new AssertionError("no rendered preview is playing");
    }

    private Dialog askName() {
        shadowOf(changer).clickMenuItem(R.id.save);
        return ShadowDialog.getLatestDialog();
    }

    /** The main frequency of an audio file, from the zero crossings of its decoded samples. */
    private static double frequency(File file) throws Exception {
        Process decode = new ProcessBuilder("ffmpeg", "-v", "error", "-i", file.getPath(),
                "-f", "s16le", "-ac", "1", "-ar", "44100", "-").start();
        byte[] pcm = decode.getInputStream().readAllBytes();
        int crossings = 0;
        for (int i = 2; i + 1 < pcm.length; i += 2) {
            // Rebuilds each little-endian signed 16-bit sample. The low byte is masked with 0xff
            // so that its sign does not spread into the high byte. A crossing is counted whenever
            // a sample's sign differs from the previous one.
            if ((short) ((pcm[i + 1] << 8) | (pcm[i] & 0xff)) >= 0 != (short) ((pcm[i - 1] << 8) | (pcm[i - 2] & 0xff)) >= 0) {
                crossings++;
            }
        }
        // A sine crosses zero twice per cycle, and the duration is samples over 44100. For
        // example, 2 s at 440 Hz gives 88200 samples and about 1760 crossings: 880 cycles / 2 s =
        // 440.
        return crossings / 2.0 / (pcm.length / 2 / 44100.0);
    }

    @Test
    public void chipmunkIsPreviewedAndSavedAsMp3() throws Exception {
        // The duration text shown below comes from this shadow metadata; only this test registers
        // it.
        ShadowMediaMetadataRetriever.addMetadata(tone.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        open(tone);
        assertEquals("tone.wav", ((TextView) changer.findViewById(R.id.filename)).getText().toString());
        assertEquals("00:02", ((TextView) changer.findViewById(R.id.fileduration)).getText().toString());
        assertTrue(((TextView) changer.findViewById(R.id.filesize)).getText().toString().endsWith(" KB"));

        tapEffect(1);
        // 660 Hz is 1.5 times the 440 Hz source, within 15 Hz.
        assertEquals(660, frequency(preview()), 15);

        Dialog ask = askName();
        ((EditText) ask.findViewById(R.id.inputtext)).setText("Chipmunk voice");
        ask.findViewById(R.id.positive).performClick();
        awaitRender();
        File saved = new File(Environment.getExternalStorageDirectory(), "Voice Changer Effects/Chipmunk voice.mp3");
        // getNextStartedActivity consumes the intent, so each started activity is checked once.
        Intent player = shadowOf(changer).getNextStartedActivity();
        assertEquals(MusicPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), player.getStringExtra("selectedsong"));
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name,duration",
                "-of", "default=nw=1:nk=1", saved.getPath()).start();
        // nw=1:nk=1 prints bare values: the codec name on the first line and the duration on the
        // second.
        String[] stream = new String(probe.getInputStream().readAllBytes()).trim().split("\n");
        assertEquals("mp3", stream[0]);
        assertEquals(2.0, Double.parseDouble(stream[1]), 0.1);
        assertEquals(660, frequency(saved), 15);

        controller.pause().stop().destroy();
        // Destroying the activity must remove the effects cache folder.
        assertFalse(new File(changer.getCacheDir(), "effects").exists());
    }

    @Test
    public void blankNameKeepsTheDialogOpen() {
        open(tone);
        Dialog ask = askName();
        ask.findViewById(R.id.positive).performClick();
        // An empty name must be refused with a toast, leaving the dialog open and starting no
        // player.
        assertEquals("No Text Found", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isShowing());
        assertNull(shadowOf(changer).getNextStartedActivity());
    }

    @Test
    public void unreadableFileShowsTheError() throws Exception {
        File broken = new File(tone.getParentFile(), "broken.mp3");
        // Plain text bytes under an .mp3 name, so decoding fails.
        Files.write(broken.toPath(), "not audio".getBytes());
        open(broken);
        tapEffect(0);
        // Once rendering has stopped, the newest dialog must be the error message.
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("Could not apply the effect to broken.mp3",
                ((TextView) error.findViewById(R.id.message)).getText().toString());
        error.findViewById(R.id.positive).performClick();
        assertFalse(error.isShowing());
    }

    @Test
    public void sliderChangeRendersTheCustomPreviewAgain() throws Exception {
        open(tone);
        tapEffect(4);
        File first = preview();
        Dialog sliders = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The last shown dialog holding a pitch bar is taken as the slider dialog.
            if (dialog.findViewById(R.id.pitchbar) != null) sliders = dialog;
        }
        ((SeekBar) sliders.findViewById(R.id.pitchbar)).setProgress(50);
        // Moving the bar must store the pitch preference and show the value at once.
        assertEquals(50, MediaUtils.getPreferenceInt(changer, "pitch"));
        assertEquals("50", ((TextView) sliders.findViewById(R.id.pitchvalue)).getText().toString());
        // The change starts a new render; the new preview must be a different file.
        awaitRender();
        File second = preview();
        assertNotEquals(first, second);
        assertEquals(660, frequency(second), 15);
    }
}
