/*
 * Robolectric tests of the saved-audio screen reached from the home screen's third tile: which
 * files in "Voice Changer Effects" it lists and what a tap opens, and that the empty view shows
 * when nothing is listed.
 */
package com.lt.voicechanger.audiosoundeffects;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lt.voicechanger.audiosoundeffects.activity.MusicPlayActivity;
import com.lt.voicechanger.audiosoundeffects.activity.Savedaudio;
import com.lt.voicechanger.audiosoundeffects.activity.SecondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SavedAudioTest {

    /**
     * Taps tile 2 and builds Savedaudio from the intent that tap started; idling afterwards lets
     * posted work fill the list.
     */
    private Savedaudio openFromHome() {
        SecondActivity home = Robolectric.buildActivity(SecondActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) home.findViewById(R.id.recycler_view_home)).getChildAt(2).performClick();
        Savedaudio saved = Robolectric.buildActivity(Savedaudio.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return saved;
    }

    @Test
    public void listsTheSavedMp3FilesAndOpensTheTappedOne() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Voice Changer Effects");
        // A folder named like an MP3, a .txt file and an upper-case .MP3 are all left out, and
        // only song.mp3 is counted, so the list takes plain files ending in lower-case ".mp3".
        new File(folder, "folder.mp3").mkdirs();
        new File(folder, "song.mp3").createNewFile();
        new File(folder, "notes.txt").createNewFile();
        new File(folder, "LOUD.MP3").createNewFile();

        Savedaudio saved = openFromHome();
        RecyclerView list = (RecyclerView) saved.findViewById(R.id.recycler_view_saved);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, saved.findViewById(R.id.emptyview).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("song.mp3", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // Tapping the row opens MusicPlayActivity with the file's absolute path as "selectedsong".
        list.getChildAt(0).performClick();
        Intent player = shadowOf(saved).getNextStartedActivity();
        assertEquals(MusicPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(new File(folder, "song.mp3").getAbsolutePath(), player.getStringExtra("selectedsong"));
    }

    @Test
    public void withNoFilesTheEmptyViewShows() {
        // No files are created here, so the list is hidden and the empty view shown.
        Savedaudio saved = openFromHome();
        assertEquals(View.GONE, saved.findViewById(R.id.recycler_view_saved).getVisibility());
        assertEquals(View.VISIBLE, saved.findViewById(R.id.emptyview).getVisibility());
    }
}
