/*
 * Robolectric tests of MusicPlayActivity opened on a small file in "Voice Changer Effects". They
 * cover the play/pause button, seeking, the time labels and rewinding at the end; sharing the file
 * through a content Uri; and that Up stops playback and destroy leaves no pending update. Setup
 * gives the shadow media player a fixed duration so times are predictable, and the activity's
 * private fields are read by reflection.
 */
package com.lt.voicechanger.audiosoundeffects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lt.voicechanger.audiosoundeffects.activity.MusicPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private File song;
    private ActivityController<MusicPlayActivity> controller;
    private MusicPlayActivity player;
    private MediaPlayer media;
    private ImageView button;

    @Before
    public void openSong() throws Exception {
        song = new File(Environment.getExternalStorageDirectory(), "Voice Changer Effects/My voice.mp3");
        song.getParentFile().mkdirs();
        // Four bytes are enough because the shadow player does not decode them, and the share test
        // reads them back.
        Files.write(song.toPath(), new byte[]{1, 2, 3, 4});
        // Every source reports 125000 ms (2 min 5 s) with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(125000, 0));
        controller = Robolectric.buildActivity(MusicPlayActivity.class,
                new Intent().putExtra("selectedsong", song.getAbsolutePath())).setup();
        player = controller.get();
        // The names mediaPlayer, handler and updateRunnable must match the activity's private
        // fields, or the reflection fails.
        media = ReflectionHelpers.getField(player, "mediaPlayer");
        button = (ImageView) player.findViewById(R.id.playpuase);
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Test
    public void playsPausesSeeksAndRewindsAtTheEnd() {
        // The title is the file name without ".mp3", and the 125 s total reads as 02:05.
        assertEquals("My voice", text(R.id.songtitle));
        assertEquals("02:05", text(R.id.totaltime));
        assertTrue(media.isPlaying());

        // Each click toggles playback and the icon: the play icon shows while paused, the pause
        // icon while playing.
        button.performClick();
        assertFalse(media.isPlaying());
        assertEquals(R.drawable.ic_music_play, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertTrue(media.isPlaying());
        assertEquals(R.drawable.ic_music_pause, shadowOf(button.getDrawable()).getCreatedFromResId());

        SeekBar bar = (SeekBar) player.findViewById(R.id.seek_bar);
        // Acts as a user drag to 61000 ms; after 100 ms of handler time, both the player and the
        // label stand at 61 s, shown as 01:01.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 61000, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(61, media.getCurrentPosition() / 1000);
        assertEquals("01:01", text(R.id.currenttime));

        // From 61 s, 64 s of the 125 remain, so 70 s runs past the end; on completion the player
        // sits PREPARED at 0 and the button shows play again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(media).getState());
        assertEquals(0, media.getCurrentPosition());
        assertEquals(R.drawable.ic_music_play, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sharesTheFileThroughTheProvider() throws Exception {
        shadowOf(player).clickMenuItem(R.id.sharesong);
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The Uri uses the app's provider authority, and opening it through the resolver returns
        // the four bytes written in setup.
        assertEquals("com.lt.voicechanger.audiosoundeffects.provider", uri.getAuthority());
        try (InputStream in = player.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(new byte[]{1, 2, 3, 4}, in.readAllBytes());
        }
    }

    @Test
    public void upStopsPlaybackAndLeaves() {
        shadowOf(player).clickMenuItem(android.R.id.home);
        // Up stops the player and finishes the activity; destroying it then releases the player
        // (END) and leaves updateRunnable off the handler's queue.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(media).getState());
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
        Handler handler = ReflectionHelpers.getField(player, "handler");
        assertFalse(handler.hasCallbacks(ReflectionHelpers.getField(player, "updateRunnable")));
    }
}
