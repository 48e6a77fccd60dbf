/*
 * Records microphone audio to a timestamped .m4a file under "Voice Changer Effects/Recordings" on
 * external storage, showing an animated GIF and a running timer while recording. The single button
 * toggles on isRecording: the first tap configures and starts a MediaRecorder and the timer, and
 * the second disables the button and, after a short delay, stops the recorder, timer and
 * animation. It then opens MainActivity with the file path and finishes. A native ad is loaded
 * alongside, and a banner is requested in its place only if the native ad errors. onDestroy
 * removes the timer and releases the recorder and both ads.
 */
package com.lt.voicechanger.audiosoundeffects.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lt.voicechanger.audiosoundeffects.R;
import com.ninexgen.activity.MainActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RecordActivity extends AppCompatActivity {
    /**
     * Added to each elapsed reading to form totalMillis.
     */
    long accumulatedMillis;
    private byte[] gifBytes;
    private Button recordButton;
    private TextView timerView;
   private MediaRecorder recorder;
  private NativeAd nativeAd;
    LinearLayout nativeAdContainer;
   private  AdView bannerAdView;
    long elapsedMillis;
    /**
     * Uptime stamp taken when recording starts; the timer measures from it.
     */
    long recordStartTime;
    GifImageView gifView;
    int milliseconds;
    int seconds;
   /**
    * Chooses whether a button tap starts or stops recording; set only after start() succeeds.
    */
   private boolean isRecording = false;
    long totalMillis = 0;
    private long recordingStartMillis = 0;
    String fileName;
    /**
     * Set on the starting tap and read on the stopping tap, when it is handed to MainActivity.
     */
    String filePath;
    Handler handler;
    int minutes;
    int hours;
   /**
    * Splits totalMillis into fields; at 3,725,450 ms seconds is 3725, minutes 62, seconds 5, hours
    * 1, minutes 2 and milliseconds 450, shown as "01:02:05:4" since the last field is tenths (450
    * / 100).
    */
   public Runnable timerRunnable = new Runnable() {
        public void run() {
            // uptimeMillis does not advance while the device is in deep sleep, so the timer counts
            // only awake time.
            elapsedMillis = SystemClock.uptimeMillis() - recordStartTime;
            totalMillis = accumulatedMillis + elapsedMillis;
            seconds = (int) (totalMillis / 1000);
            minutes = seconds / 60;
            seconds = seconds % 60;
            hours = minutes / 60;
            minutes = minutes % 60;
            milliseconds = (int) (totalMillis % 1000);
            timerView.setText(String.format("%02d", hours) + ":"
                    + String.format("%02d", minutes) + ":"
                    + String.format("%02d", seconds) + ":"
                    + milliseconds / 100);

            // A zero delay re-posts at once, so the label refreshes whenever the main looper is
            // free until removeCallbacks stops it.
            handler.postDelayed(this, 0);
        }

    };

    @SuppressLint({"RestrictedApi"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_record);
        recordButton = (Button) findViewById(R.id.fromrecord);
        timerView = (TextView) findViewById(R.id.timeelapsed);
        gifView = (GifImageView) findViewById(R.id.gifimageview);
       Typeface  typeface = Typeface.createFromAsset(getAssets(), "gothic.TTF");
        timerView.setTypeface(typeface);
        // Bound to the main thread, so timerRunnable can update the label.
        handler = new Handler();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Record Audio");
        }

        try {

            InputStream inputStream = getAssets().open("recording.gif");
            // The array is sized from available() and filled with a single read; if opening the
            // asset fails the error is only printed and no GIF is shown.
            gifBytes = new byte[inputStream.available()];
            inputStream.read(gifBytes);
            inputStream.close();
            gifView.setBytes(gifBytes);


        } catch (IOException e) {
            e.printStackTrace();
        }


        nativeAdContainer = (LinearLayout) findViewById(R.id.recordnatcon);
        bannerAdView = (AdView) findViewById(R.id.recordamban);
        // Requested first; the banner below is loaded only from this ad's error callback.
        nativeAd = new NativeAd(this, getResources().getString(R.string.fannat_id));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The banner replaces the native ad only once it has loaded; until then both views
                // keep their layout visibility.
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAdView.loadAd(adRequest);
                bannerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        nativeAdContainer.setVisibility(View.GONE);
                        bannerAdView.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The native ad takes the slot and the banner view is hidden.
                nativeAdContainer.setVisibility(View.VISIBLE);
                bannerAdView.setVisibility(View.GONE);


                // Unregistering first clears any views bound by an earlier load before new ones
                // are registered.
                nativeAd.unregisterView();
                LayoutInflater inflater = LayoutInflater.from(RecordActivity.this);
                // Inflated without attaching to the container and then added explicitly on the
                // next line.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.nalay, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(RecordActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView, 0);

                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space when there is no call to
                // action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Title and call-to-action are the clickable areas.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Binds the whole ad layout, its media and icon views, while only the title and
                // button respond to clicks.
                nativeAd.registerViewForInteraction(
                        adView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Called after the listener is set so the load callbacks reach it.
        nativeAd.loadAd();


        recordButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                if (!isRecording) {


                    File outDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Voice Changer Effects/Recordings");
                    if (!outDir.exists()) {

                        // mkdirs creates any missing parents too; its result is not checked.
                        outDir.mkdirs();

                    }
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                            "yyyyMMddHHmmss");
                    Date today = Calendar.getInstance().getTime();
                    // The name carries a 14-digit stamp from the pattern yyyyMMddHHmmss, so names
                    // differ per second.
                    fileName = "Recording_"
                            + simpleDateFormat.format(today) + ".m4a";
                    filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Voice Changer Effects/Recordings/" + fileName;
                    try {
                        recorder = new MediaRecorder();
                        recorder.reset();
                        // MediaRecorder requires this order: audio source, then output format,
                        // then output file and encoder, then prepare and start.
                        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                        recorder.setOutputFile(filePath);
                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

                        recorder.prepare();
                        recorder.start();
                        // Timer, animation and button label change only after start() succeeds.
                        recordingStartMillis = System.currentTimeMillis();
                        isRecording = true;
                        gifView.startAnimation();
                        recordStartTime = SystemClock.uptimeMillis();
                        handler.postDelayed(timerRunnable, 0);
                        recordButton.setText("Stop");

                    } catch (IOException e) {
                        recorder.release();
                        Toast.makeText(RecordActivity.this, "Cannot record", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    // The recorder is stopped 150 ms after the tap instead of right away; calling
                    // stop too soon after start can throw, and then nothing is handed on.
                    recordButton.setEnabled(false);
                    // Built on the main thread, so the delayed stop runs there and may touch
                    // views.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                recorder.stop();
                                recorder.release();
                            } catch (RuntimeException e) {
                                Toast.makeText(RecordActivity.this, "Recording failed", Toast.LENGTH_SHORT).show();
                                finish();
                                return;
                            }
                            gifView.stopAnimation();
                            // Stops the zero-delay loop so the timer label freezes.
                            handler.removeCallbacks(timerRunnable);
                            // The finished file's path is handed on only when stopping succeeded.
                            startActivity(new Intent(RecordActivity.this, MainActivity.class).putExtra("filepath", filePath));

                            // Closes the recorder screen so going back from MainActivity does not
                            // return here.
                            finish();

                        }
                    }, 150);

                }
            }
        });

    }


    public void onDestroy() {
        super.onDestroy();
        // Removing the timer matters because it re-posts itself with no delay and would otherwise
        // keep running.
        handler.removeCallbacks(timerRunnable);
        if (recorder != null) {
            // recorder is null when the button was never tapped.
            recorder.release();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
    }


    public boolean onOptionsItemSelected(MenuItem menuitem) {
        if (menuitem.getItemId() == android.R.id.home) {
            // The home arrow behaves like the system back button.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuitem);
    }
}
