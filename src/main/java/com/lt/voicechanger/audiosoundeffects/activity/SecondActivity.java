/*
 * Home screen offering three choices in a two-column grid: pick an audio file, record audio, or
 * open saved audio. Picking a file goes through the system chooser, and onActivityResult turns the
 * result into a path and hands it to MainActivity. Alongside this the screen runs two ad chains. A
 * Facebook interstitial gets a Google Mobile Ads interstitial as fallback once it reports an
 * error. A Facebook native ad gets a Google banner that is loaded into the same area when the
 * native ad fails. showInterstitial is called after each navigation and on confirmed exit, and
 * onDestroy releases the ads.
 */
package com.lt.voicechanger.audiosoundeffects.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.lt.voicechanger.audiosoundeffects.R;
import com.lt.voicechanger.audiosoundeffects.adapter.EffectAdapter;
import com.lt.voicechanger.audiosoundeffects.model.HomeItem;
import com.lt.voicechanger.audiosoundeffects.util.MediaUtils;
import com.ninexgen.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class SecondActivity extends AppCompatActivity {

    /**
     * Google Mobile Ads interstitial that stays null until the primary interstitial reports an
     * error; it is then created and reloaded after every close.
     */
    public com.google.android.gms.ads.InterstitialAd fallbackAd;
    /**
     * Primary interstitial: loaded in onCreate and reloaded after each dismissal, so a later
     * showInterstitial call can find a loaded ad.
     */
    public InterstitialAd interstitialAd;
    private ArrayList<HomeItem> items;
    private String filePath;
    private AdView bannerAd;
    private NativeAd nativeAd;
    /**
     * Holds the inflated native ad layout; it is made visible when the native ad loads and hidden
     * when the fallback banner loads instead.
     */
    LinearLayout adContainer;

    /**
     * Prefers the primary ad and uses the fallback only when the primary is not loaded. If neither
     * is ready it does nothing, so callers can call it unconditionally after navigating. The
     * fallback is only consulted while interstitialAd is non-null, which holds once onCreate has
     * run.
     */
    private void showInterstitial() {
        if (interstitialAd != null) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else if (fallbackAd != null && fallbackAd.isLoaded()) {
                fallbackAd.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 1000 is the request code used when the audio chooser is started from item 0 of the grid.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            Uri selectedUri = data.getData();
            filePath = MediaUtils.getPathFromUri(this, selectedUri);

            if (filePath.equals("")) filePath = selectedUri.getPath();

            Intent intent = new Intent(this, MainActivity.class);
            // The receiving screen reads the path from the "filepath" extra, so the key must match
            // there.
            intent.putExtra("filepath", filePath);
            startActivity(intent);
            showInterstitial();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.app_name);
        dialog.setIcon(R.mipmap.ic_launcher_round);
        // Not cancelable, so back presses and outside touches are ignored and only Yes or No can
        // close the dialog.
        dialog.setMessage("Do you want to exit?").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        showInterstitial();
                        finish();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = dialog.create();
        alert.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        // The order here fixes the positions used by the span lookup and the click switch below: 0
        // is from a file, 1 is record, 2 is saved audio.
        items = new ArrayList<>();
        items.add(new HomeItem(R.drawable.ic_music, R.drawable.bg_round_1, getString(R.string.fromafile)));
        items.add(new HomeItem(R.drawable.ic_recordaudio, R.drawable.bg_round_4, getString(R.string.recordaudio)));
        items.add(new HomeItem(R.drawable.ic_savedaudio, R.drawable.bg_round_2, getString(R.string.savedaudio)));

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_home);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Position 2 spans both columns, so the grid shows two tiles on the first row and one
        // full-width tile beneath them.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (position) {
                    case 2:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        EffectAdapter adapter = new EffectAdapter(items);
        mRecyclerView.setAdapter(adapter);

        // Mobile Ads is initialised with the app id here, before either Google fallback ad can be
        // created in a listener.
        MobileAds.initialize(SecondActivity.this, getResources().getString(R.string.amapp_id));

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fanint_id));
        interstitialAd.loadAd();
        // Of these callbacks, only dismissal and error do anything; the others are empty.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads after each dismissal so the next navigation can show a fresh ad.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Each error of the primary ad builds a new fallback that replaces any earlier
                // one.
                fallbackAd = new com.google.android.gms.ads.InterstitialAd(SecondActivity.this);
                fallbackAd.setAdUnitId(getResources().getString(R.string.amint_id));
                fallbackAd.loadAd(new AdRequest.Builder().build());
                fallbackAd.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        super.onAdClosed();
                        // The fallback also reloads after it closes, mirroring the primary's
                        // reload on dismissal.
                        fallbackAd.loadAd(new AdRequest.Builder().build());
                    }
                });

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        adContainer = (LinearLayout) findViewById(R.id.mainnatcon);
        bannerAd = (AdView) findViewById(R.id.mainamban);
        nativeAd = new NativeAd(this, getResources().getString(R.string.fannat_id));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On native ad failure the banner is loaded; visibilities are only swapped once
                // the banner actually loads.
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAd.loadAd(adRequest);
                bannerAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adContainer.setVisibility(View.GONE);
                        bannerAd.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adContainer.setVisibility(View.VISIBLE);
                bannerAd.setVisibility(View.GONE);
                NativeAd ad1 = nativeAd;
                // Clears any earlier view registration of this ad before the new layout is
                // registered below.
                ad1.unregisterView();

                LinearLayout adView = (LinearLayout) LayoutInflater
                        .from(SecondActivity.this).inflate(R.layout.nalay, adContainer, false);
                adContainer.addView(adView);

                // The AdChoices view is inserted at index 0 of its container, ahead of whatever
                // the layout already holds there.
                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(SecondActivity.this, ad1, true);
                adChoicesContainer.addView(adChoicesView, 0);

                AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView
                        .findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(ad1.getAdvertiserName());
                nativeAdBody.setText(ad1.getAdBodyText());
                nativeAdSocialContext.setText(ad1.getAdSocialContext());
                // Without a call to action the button is made INVISIBLE rather than GONE, so it
                // still keeps its space in the layout.
                nativeAdCallToAction.setVisibility(ad1.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(ad1.getAdCallToAction());
                sponsoredLabel.setText(ad1.getSponsoredTranslation());

                // Only the title and the call-to-action button are registered as clickable.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                ad1.registerViewForInteraction(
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

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        // Loading starts after the listener is attached, so the load and error callbacks above
        // receive the result.
        nativeAd.loadAd();

        // Positions match the items list built above. Only case 0 waits for a result; the other
        // two start their screens and then call showInterstitial.
        adapter.clickListener = new EffectAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {

                switch (position) {
                    case 0:
                        Intent chooseFile = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                        // The picked URI comes back through onActivityResult under request code
                        // 1000.
                        startActivityForResult(Intent.createChooser(chooseFile, "Choose Via"), 1000);
                        break;
                    case 1:
                        Intent rIntent = new Intent(SecondActivity.this, RecordActivity.class);
                        startActivity(rIntent);
                        showInterstitial();
                        break;
                    case 2:
                        Intent sIntent = new Intent(SecondActivity.this, Savedaudio.class);
                        startActivity(sIntent);
                        showInterstitial();
                        break;
                }
            }
        };

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shareapp, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the ads when the activity is destroyed; each is null only if onCreate did not
        // reach it.
        super.onDestroy();

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any exception from starting the share chooser is swallowed, and the call still falls
        // through to the superclass.
        if (item.getItemId() == R.id.shareapp) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Voice Changer App");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Checkout Voice Changer App at:\nhttps://play.google.com/store/apps/details?id=com.lt.voicechanger.audiosoundeffects");
                startActivity(Intent.createChooser(shareIntent, "Share Via"));
            } catch (Exception ignore) {
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
