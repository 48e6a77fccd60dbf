/*
 * Robolectric tests of the home screen, SecondActivity, each started from a launcher intent. They
 * check the tile grid and the screen each tile opens, the path from the audio picker's result into
 * the voice changer, the share menu, and the exit confirmation. Started activities are not run;
 * the tests read the intents the shadow records. AudioStore answers the picker's content Uri with
 * a file path.
 */
package com.lt.voicechanger.audiosoundeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lt.voicechanger.audiosoundeffects.activity.RecordActivity;
import com.lt.voicechanger.audiosoundeffects.activity.Savedaudio;
import com.lt.voicechanger.audiosoundeffects.activity.SecondActivity;
import com.ninexgen.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private SecondActivity home;
    private RecyclerView tiles;

    @Before
    public void startFromLauncher() {
        // This is the intent the launcher sends, limited to this package; the assertion below
        // checks that it resolves to SecondActivity before the activity is built with it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.lt.voicechanger.audiosoundeffects");
        assertEquals(SecondActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        home = Robolectric.buildActivity(SecondActivity.class, launch).setup().get();
        // Runs the tasks posted during setup, so the RecyclerView has laid out its tiles before
        // getChildAt is used.
        shadowOf(Looper.getMainLooper()).idle();
        tiles = (RecyclerView) home.findViewById(R.id.recycler_view_home);
    }

    /**
     * Clicks a laid-out child and returns the intent it started, or null if it started none.
     */
    private Intent tap(int tile) {
        tiles.getChildAt(tile).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void tilesOpenTheirScreens() {
        GridLayoutManager grid = (GridLayoutManager) tiles.getLayoutManager();
        // Three tiles in two columns: the span lookup gives the third tile (index 2) the whole row
        // and the first tile one column.
        assertEquals(3, tiles.getAdapter().getItemCount());
        assertEquals(2, grid.getSpanCount());
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(2));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(RecordActivity.class.getName(), tap(1).getComponent().getClassName());
        assertEquals(Savedaudio.class.getName(), tap(2).getComponent().getClassName());
    }

    @Test
    public void pickedFileOpensTheVoiceChanger() {
        tiles.getChildAt(0).performClick();
        // The first tile launches for a result with code 1000, wrapping an ACTION_PICK on the
        // media store's audio Uri in a chooser's EXTRA_INTENT.
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1000, picker.requestCode);
        Intent pick = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // Registers AudioStore under the "test.audio" authority, so the content Uri below resolves
        // to it.
        Robolectric.setupContentProvider(AudioStore.class, "test.audio");
        // A RESULT_OK for the request makes SecondActivity look up the Uri; AudioStore answers row
        // 7 with /storage/song-7.mp3, which must arrive as "filepath".
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.audio/7")));
        Intent changer = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), changer.getComponent().getClassName());
        assertEquals("/storage/song-7.mp3", changer.getStringExtra("filepath"));

        // With no row for the Uri, its own path is passed on.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/tone.ogg")));
        assertEquals("/sdcard/tone.ogg", shadowOf(home).getNextStartedActivity().getStringExtra("filepath"));
    }

    @Test
    public void shareSendsTheAppText() {
        shadowOf(home).clickMenuItem(R.id.shareapp);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The share item wraps an ACTION_SEND in a chooser, and the test only checks that its text
        // contains "Voice Changer".
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Voice Changer"));
    }

    @Test
    public void backAsksBeforeExiting() {
        home.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(ask).getMessage().toString());
        // After a negative answer and idling so the dismissal runs, the dialog is gone and the
        // activity is still open.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // The positive answer finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    /** A media store that knows one file, as the picker's Uri names it. */
    public static class AudioStore extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{"/storage/song-" + uri.getLastPathSegment() + ".mp3"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The rest only fill ContentProvider's abstract methods; they return null or 0 and change
         * nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
