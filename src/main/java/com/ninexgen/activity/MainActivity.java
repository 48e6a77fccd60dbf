/*
 * Loads the chosen file's details and shows five effect tiles, and turns a tap into a preview: it
 * builds the effect's ffmpeg filter, renders the file on a worker thread into a temp MP3 in the
 * cache, then plays the result. Saving renders the same effect into external storage and opens the
 * player on the result. The effect field is the shared state: tile taps, Custom slider events and
 * save all set or read it. The one MediaPlayer is released before each new preview and on destroy,
 * when the cache folder is also deleted.
 */
package com.ninexgen.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.lt.voicechanger.audiosoundeffects.R;
import com.lt.voicechanger.audiosoundeffects.activity.MusicPlayActivity;
import com.lt.voicechanger.audiosoundeffects.adapter.EffectAdapter;
import com.lt.voicechanger.audiosoundeffects.dialog.InputDialog;
import com.lt.voicechanger.audiosoundeffects.dialog.LoadingDialog;
import com.lt.voicechanger.audiosoundeffects.dialog.SimpleDialog;
import com.lt.voicechanger.audiosoundeffects.dialog.SliderBinder;
import com.lt.voicechanger.audiosoundeffects.dialog.TextCallback;
import com.lt.voicechanger.audiosoundeffects.model.HomeItem;
import com.lt.voicechanger.audiosoundeffects.model.SettingsItem;
import com.lt.voicechanger.audiosoundeffects.util.EventNotifier;
import com.lt.voicechanger.audiosoundeffects.util.FileInfoReader;
import com.lt.voicechanger.audiosoundeffects.util.FileUtils;
import com.lt.voicechanger.audiosoundeffects.util.MediaUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The voice changer: shows the file of the "filepath" extra, previews it with the tapped effect and
 * saves it with that effect as an MP3 under "Voice Changer Effects".
 */
public class MainActivity extends AppCompatActivity implements EventNotifier.CompletionListener {

    /** Effects, in the order of their tiles. */
    static final int NORMAL = 0, CHIPMUNK = 1, DEEP = 2, ECHO = 3, CUSTOM = 4;

    /**
     * Comes from the launching intent's "filepath" extra; every render reads it as the ffmpeg
     * input.
     */
    private String filePath;
    /**
     * Holds the tapped tile's position, so the tile order in onCreate must match the constants.
     */
    private int effect = NORMAL;
    /**
     * Holds the preview files; the whole folder is deleted in onDestroy.
     */
    private File cacheFolder;
    /**
     * Null when nothing is playing.
     */
    private MediaPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The extra must be present, because a null path makes new File(filePath) below throw
        // NullPointerException.
        filePath = getIntent().getStringExtra("filepath");
        cacheFolder = new File(getCacheDir(), "effects");
        cacheFolder.mkdirs();

        SettingsItem info = FileInfoReader.readFileInfo(new File(filePath));
        ((TextView) findViewById(R.id.filename)).setText(info.summary);
        ((TextView) findViewById(R.id.fileduration)).setText(info.unit);
        ((TextView) findViewById(R.id.filesize)).setText(info.defaultValue);

        ArrayList<HomeItem> items = new ArrayList<>();
        items.add(new HomeItem(R.drawable.ic_music, R.drawable.bg_round_1, "Normal"));
        items.add(new HomeItem(R.drawable.ic_music, R.drawable.bg_round_2, "Chipmunk"));
        items.add(new HomeItem(R.drawable.ic_music, R.drawable.bg_round_4, "Deep"));
        items.add(new HomeItem(R.drawable.ic_music, R.drawable.bg_round_1, "Echo"));
        items.add(new HomeItem(R.drawable.ic_music, R.drawable.bg_round_2, "Custom"));
        RecyclerView effects = (RecyclerView) findViewById(R.id.recycler_view_effects);
        // Two columns, so the five tiles fill three rows and the last row holds one tile.
        effects.setLayoutManager(new GridLayoutManager(this, 2));
        EffectAdapter adapter = new EffectAdapter(items);
        adapter.clickListener = new EffectAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // For example, tapping the fourth tile gives position 3, which is ECHO.
                effect = position;
                if (effect == CUSTOM) {
                    // The sliders open, and the preview starts at once with the values they last
                    // stored; later slider changes arrive through eventCompleted.
                    new SliderBinder().show(MainActivity.this);
                }
                preview();
            }
        };
        effects.setAdapter(adapter);
        // This is a static field, so it holds one listener at a time, and a later MainActivity
        // replaces this one.
        EventNotifier.listener = this;
    }

    /** Every change of the Custom sliders renders and plays the Custom preview again. */
    @Override
    public void eventCompleted(String[] data) {
        // Forces Custom even if another tile was tapped since, because only Custom reads the
        // slider values.
        effect = CUSTOM;
        preview();
    }

    /** The ffmpeg audio filter of an effect; Custom takes the pitch and speed its sliders stored. */
    String filter(int effect) {
        switch (effect) {
            case CHIPMUNK:
                return pitchAndSpeed(1.5, 1);
            case DEEP:
                return pitchAndSpeed(0.75, 1);
            case ECHO:
                return "aecho=0.8:0.88:60:0.4";
            // For example, a stored pitch of 50 and speed of 0 give pitchAndSpeed(1.5, 1.0), which
            // is the same as Chipmunk.
            case CUSTOM:
                return pitchAndSpeed(1 + MediaUtils.getPreferenceInt(this, SliderBinder.PITCH) / 100.0,
                        1 + MediaUtils.getPreferenceInt(this, SliderBinder.SPEED) / 100.0);
            default:
                // anull passes the audio through unchanged, so Normal still re-encodes the file to
                // MP3.
                return "anull";
        }
    }

    /** Scales the pitch while keeping the tempo, then scales the tempo. */
    static String pitchAndSpeed(double pitch, double speed) {
        // asetrate relabels the 44100 Hz samples at a rate scaled by pitch, which shifts pitch and
        // speed together. The second aresample returns the audio to 44100, and atempo=1/pitch
        // undoes the speed change. For pitch 1.5 and speed 1 this gives asetrate=66150,
        // atempo=0.6667, atempo=1.0000. Locale.US keeps the decimal point a dot, which the filter
        // syntax needs.
        return String.format(Locale.US, "aresample=44100,asetrate=%d,aresample=44100,atempo=%.4f,atempo=%.4f",
                Math.round(44100 * pitch), 1 / pitch, speed);
    }

    /**
     * Renders the file with an effect into output on a background thread while LoadingDialog
     * shows; then runs done, or shows what failed.
     */
    private void render(int effect, final File output, final Runnable done) {
        new LoadingDialog.LoadingDialogBuilder(this).show();
        // The dialog is captured now, so a later show() that changes the static field cannot
        // redirect this render's dismiss.
        final Dialog loading = LoadingDialog.dialog;
        // -y lets ffmpeg overwrite the output without asking, which is needed because
        // createTempFile has already made the preview file and a save may reuse a name.
        final String[] command = {"-y", "-i", filePath, "-af", filter(effect), output.getAbsolutePath()};
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks this worker thread until ffmpeg ends; mobile-ffmpeg returns 0 on success.
                final int result = FFmpeg.execute(command);
                // The dialogs and the done callback touch views, so they run on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismiss();
                        if (result == 0) {
                            done.run();
                        } else {
                            SimpleDialog.show(MainActivity.this, "Voice Changer",
                                    "Could not apply the effect to " + new File(filePath).getName());
                        }
                    }
                });
            }
        }).start();
    }

    private void preview() {
        // Silences the current sound at once, before the new render starts.
        stopPreview();
        final File output;
        try {
            // Each call gets a fresh name, so renders in flight never write the same file; the
            // files pile up until onDestroy clears the folder.
            output = File.createTempFile("preview", ".mp3", cacheFolder);
        } catch (IOException e) {
            SimpleDialog.show(this, "Voice Changer", e.getMessage());
            return;
        }
        render(effect, output, new Runnable() {
            @Override
            public void run() {
                // Another preview may have started while this one rendered, so whatever is playing
                // is released first, and the render that finishes last is the one heard.
                stopPreview();
                try {
                    player = new MediaPlayer();
                    player.setDataSource(output.getAbsolutePath());
                    player.prepare();
                    player.start();
                } catch (Exception e) {
                    SimpleDialog.show(MainActivity.this, "Voice Changer", "Could not play " + output.getName());
                }
            }
        });
    }

    private void stopPreview() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void save(String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), "Voice Changer Effects");
        folder.mkdirs();
        // The name comes from the input dialog, which refuses an empty one; a file that already
        // has this name is overwritten because of -y.
        final File output = new File(folder, name + ".mp3");
        render(effect, output, new Runnable() {
            @Override
            public void run() {
                // Stops the preview so it does not play over the player that opens next.
                stopPreview();
                startActivity(new Intent(MainActivity.this, MusicPlayActivity.class)
                        .putExtra("selectedsong", output.getAbsolutePath()));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.voicechanger, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.save) {
            InputDialog.InputDialogBuilder builder = new InputDialog.InputDialogBuilder(this);
            builder.title = "Save as MP3";
            builder.hint = "Name";
            builder.positiveLabel = "Save";
            builder.negativeLabel = "Cancel";
            builder.cancelable = true;
            builder.onSubmit = new TextCallback() {
                @Override
                public void OnClick(String text) {
                    save(text);
                }
            };
            builder.show();
        }
        // Every item, handled here or not, returns super's result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPreview();
        // Removes every preview file made while this activity lived.
        FileUtils.deleteRecursive(cacheFolder);
        // Clears the listener only if it still points here, so a newer MainActivity keeps its
        // registration.
        if (EventNotifier.listener == this) {
            EventNotifier.listener = null;
        }
    }
}
