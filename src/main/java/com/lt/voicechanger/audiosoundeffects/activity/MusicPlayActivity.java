/*
 * Plays one audio file whose path arrives in the "selectedsong" intent extra, with a seek bar,
 * elapsed and total time labels, a play/pause toggle and a share action. onCreate prepares and
 * starts the player at once, then updateProgress re-posts itself through the handler every 100 ms
 * to move the seek bar and the elapsed label. The seek listener, the play button and the
 * completion listener all read and write playState, where 0 means playing and 1 means paused or
 * finished. One network's banner is requested first, and a second network's banner is created and
 * swapped in only if that request fails. onDestroy removes the pending update before releasing the
 * player.
 */
package com.lt.voicechanger.audiosoundeffects.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.lt.voicechanger.audiosoundeffects.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class MusicPlayActivity extends AppCompatActivity {

    Typeface typeface;
    MediaPlayer mediaPlayer;
    AlertDialog.Builder dialogBuilder;
    TextView totalTimeView;
    /**
     * Pauses while the user drags only if playing (playState 0), and resumes on release unless
     * paused (playState 1), so a paused track stays paused after a drag.
     */
    SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

        public void onStopTrackingTouch(SeekBar seekBar) {
            if (playState != 1) {
                mediaPlayer.start();
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            if (playState == 0) {
                mediaPlayer.pause();
            }
        }

        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // Progress is in milliseconds because the bar's max is set to the track duration
                // at prepare time, so it passes straight to seekTo.
                mediaPlayer.seekTo(progress);
                seekBar.setProgress(progress);
                int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition());
                // Seconds are the total whole seconds minus the whole minutes counted in seconds;
                // at 75,400 ms toMinutes gives 1 and toSeconds gives 75, so 75 - 60 = 15 and the
                // label reads "01:15".
                int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition())));
                currentTimeView.setText(formatTime(minutes) + ":" + formatTime(seconds));
            }
        }
    };
    AdView adView;
    LinearLayout fbBannerContainer;
    String songPath, songName;
    SeekBar seekBar;
    Runnable updateRunnable = new Runnable() {
        public final void run() {
            updateProgress();
        }
    };
    Handler handler;
    private com.facebook.ads.AdView fbAdView;
    ImageView playButton;
    TextView songTitleView;
    TextView currentTimeView;
    /**
     * Starts at 0 because onCreate begins playback immediately; the button, seek listener and
     * completion listener keep it in step with the player.
     */
    int playState;

    public MusicPlayActivity() {
        // A Handler built with no arguments binds to the constructing thread's looper, which for
        // an activity is the main thread, so updateProgress can touch views.
        handler = new Handler();
        playState = 0;
    }

    /**
     * Pads to two digits by prefixing "0" below ten: 7 gives "07", 12 gives "12", and 100 or more
     * passes through as is.
     */
    public static String formatTime(int i) {
        if (i < 10) {
            return "0" + String.valueOf(i);
        }
        return String.valueOf(i);
    }

    /**
     * Reschedules itself every 100 ms, reading the player until onDestroy removes it.
     */
    public final void updateProgress() {
        // Works directly in milliseconds since onCreate set the bar's max to getDuration().
        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition());
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition())));
        currentTimeView.setText(formatTime(minutes) + ":" + formatTime(seconds));
        // Posting updateRunnable, which calls back into this method, is what keeps the 100 ms loop
        // going.
        handler.postDelayed(updateRunnable, 100);
    }

    public void onBackPressed() {
        // Stops before leaving; the player itself is released later in onDestroy.
        mediaPlayer.stop();
        super.onBackPressed();
    }

    @SuppressLint({"RestrictedApi"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_musicplay);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        playButton = (ImageView) findViewById(R.id.playpuase);
        totalTimeView = (TextView) findViewById(R.id.totaltime);
        songTitleView = (TextView) findViewById(R.id.songtitle);
        currentTimeView = (TextView) findViewById(R.id.currenttime);
        dialogBuilder = new AlertDialog.Builder(this);
        mediaPlayer = new MediaPlayer();
        songPath = getIntent().getStringExtra("selectedsong");
        // finish() only schedules closing, so onCreate keeps running past this check.
        if (songPath.equals("")) {
            finish();
        }
        typeface = Typeface.createFromAsset(getAssets(), "gothic.TTF");
        try {
            File file = new File(songPath);
            // Drops the last four characters, meant to remove a ".mp3" style extension; a name
            // shorter than four characters throws, and the catch below closes the screen.
            songName = file.getName().substring(0, file.getName().length() - 4);
            getSupportActionBar().setTitle("Voice Changer");
            songTitleView.setText(songName);
            songTitleView.setTypeface(typeface);
            currentTimeView.setTypeface(typeface);
            totalTimeView.setTypeface(typeface);
            mediaPlayer.setDataSource(songPath);
            // prepare() is synchronous, and getDuration is only meaningful after it returns, which
            // is why setMax comes after prepare.
            mediaPlayer.prepare();
            mediaPlayer.start();
            seekBar.setMax(mediaPlayer.getDuration());
            updateProgress();
        } catch (Exception e) {
            Toast.makeText(this, "Cannot play this file", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Reached only when preparing succeeded, so the duration is the track's.
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration());
        // With a 200,500 ms track this yields 3 minutes and 200 - 180 = 20 seconds, shown as
        // "03:20".
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration())));
        totalTimeView.setText(formatTime(minutes) + ":" + formatTime(seconds));
        playButton.setOnClickListener(new View.OnClickListener() {

            // The icon shows the action the next tap performs: pausing swaps in the play icon and
            // sets state 1, otherwise the pause icon and state 0.
            public final void onClick(View view) {
                if (playState == 0) {
                    playButton.setImageResource(R.drawable.ic_music_play);
                    mediaPlayer.pause();
                    playState = 1;
                    return;
                }
                playButton.setImageResource(R.drawable.ic_music_pause);
                mediaPlayer.start();
                playState = 0;
            }
        });
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.playpause), PorterDuff.Mode.SRC_IN);
        // SeekBar.getThumb() exists only from API 16, hence the version guard around the thumb
        // tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            seekBar.getThumb().setColorFilter(getResources().getColor(R.color.playpause), PorterDuff.Mode.SRC_IN);
        }
        seekBar.setOnSeekBarChangeListener(seekListener);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            // Marks the track as paused and re-prepares the same file after reset, so the next
            // play tap starts from the beginning; any exception from re-preparing is swallowed.
            public final void onCompletion(MediaPlayer mediaplayer) {
                playButton.setImageResource(R.drawable.ic_music_play);
                playState = 1;
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(songPath);
                    mediaPlayer.prepare();
                } catch (Exception exception) {
                }
            }
        });

        // Initializes the primary ad SDK with the app id resource before the banner request is
        // built.
        MobileAds.initialize(this, getResources().getString(R.string.amapp_id));
        adView = (AdView) findViewById(R.id.adViewplayer);
        fbBannerContainer = (LinearLayout) findViewById(R.id.mainfbbanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The primary banner wins: it is shown and the fallback container is hidden.
                adView.setVisibility(View.VISIBLE);
                fbBannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // The fallback banner is created only after the primary banner fails, so fbAdView
                // stays null otherwise.
                fbAdView = new com.facebook.ads.AdView(MusicPlayActivity.this, getResources()
                        .getString(R.string.fanban_id),
                        AdSize.BANNER_HEIGHT_90);
                fbAdView.loadAd();
                fbAdView.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Clearing the container first ensures it holds only this banner.
                        fbBannerContainer.removeAllViews();
                        fbBannerContainer.setVisibility(View.VISIBLE);
                        // The fallback takes over the slot by hiding the primary banner view.
                        adView.setVisibility(View.GONE);
                        fbBannerContainer.addView(fbAdView);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
            }
        });

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.musicshare, menu);
        return true;
    }

    public void onDestroy() {
        super.onDestroy();
        // The update loop is removed before release so it cannot read a released player.
        handler.removeCallbacks(updateRunnable);
        mediaPlayer.release();
        // adView is null when onCreate returned early from the catch, before the banner was looked
        // up.
        if (adView != null) {
            adView.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuitem) {
        if (menuitem.getItemId() == android.R.id.home) {
            // Routes the home arrow through onBackPressed so the player is stopped as well.
            onBackPressed();
        } else if (menuitem.getItemId() == R.id.sharesong) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("audio/*");
            // The authority string must match a FileProvider declared in the manifest, otherwise
            // getUriForFile throws IllegalArgumentException.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.lt.voicechanger.audiosoundeffects.provider", new File(songPath)));
            startActivity(Intent.createChooser(intent, "Share Via"));
        }
        return super.onOptionsItemSelected(menuitem);
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }
}
