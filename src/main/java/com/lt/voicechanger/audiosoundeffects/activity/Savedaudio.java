/*
 * Lists the .mp3 files directly inside the "Voice Changer Effects" folder on external storage and
 * opens a tapped one in MusicPlayActivity. onCreate creates the folder if missing, filters its
 * files, builds one HomeItem per file for AudioAdapter, and shows an empty-state view instead of
 * the list when nothing matched. The click listener indexes back into audioFiles, relying on the
 * items being built in the same order as that array.
 */
package com.lt.voicechanger.audiosoundeffects.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lt.voicechanger.audiosoundeffects.R;
import com.lt.voicechanger.audiosoundeffects.adapter.AudioAdapter;
import com.lt.voicechanger.audiosoundeffects.model.HomeItem;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public class Savedaudio extends AppCompatActivity {
    private File folder;
    private File[] audioFiles;
    private TextView emptyText;
    private LinearLayout emptyView;
    private ArrayList<HomeItem> audioItems;

    /**
     * Case-sensitive suffix check: "a.mp3" passes, while "a.MP3" and "a.mp3.bak" do not.
     */
    static boolean isMp3(File file) {
        String fileVal = file.getName();
        if (fileVal.endsWith(".mp3")) {
            return true;
        }
        return false;
    }




    @SuppressLint({"RestrictedApi"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_savedaudio);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Saved Audio");
        }

        emptyText = (TextView) findViewById(R.id.emptytext);
        emptyView = (LinearLayout) findViewById(R.id.emptyview);
        folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Voice Changer Effects/");
        if (!folder.exists()) {
            // mkdir creates only the last folder, so it fails when a parent is missing or storage
            // is unavailable; that failure is only logged and listing continues.
            boolean success = folder.mkdir();
            if (success == false) {

                Log.e("Error", "Cannot make Diectory");

            } else {

                folder.mkdirs();

            }
        }


         // listFiles returns null when the folder is not a readable directory, which the check
         // below handles.
         audioFiles = folder.listFiles(new FileFilter() {



            @Override
            public boolean accept(File pathname) {
                // Directories are rejected first, so a subfolder whose name ends in ".mp3" is not
                // listed.
                if (pathname.isDirectory()) {
                    return false;
                }

                return isMp3(pathname);
            }
        });

        audioItems = new ArrayList<HomeItem>();
        // A null or empty listing leaves audioItems empty and leads to the empty-state view.
        if (audioFiles != null && audioFiles.length > 0) {
            for (int i = 0; i < audioFiles.length; i++) {
                // Each item shows the same icon and background with the file name, extension
                // included.
                audioItems.add(new HomeItem(R.drawable.ic_music, R.drawable.bg_round_1, audioFiles[i].getName()));
            }
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_saved);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);
        AudioAdapter adapter = new AudioAdapter(audioItems);
        recyclerView.setAdapter(adapter);

        // With no items the list is hidden and the empty view is shown in the app's font instead.
        if (audioItems.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            Typeface typeface = Typeface.createFromAsset(getAssets(), "gothic.TTF");
            emptyText.setTypeface(typeface);
            emptyView.setVisibility(View.VISIBLE);

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }


       // Set after setAdapter but before any tap can occur, so every click reaches this listener.
       adapter.onItemClickListener = new AudioAdapter.OnItemClickListener() {
       @Override
      public void onItemClick(int position) {

         Intent intent = new Intent(Savedaudio.this, MusicPlayActivity.class);
        // The position matches audioFiles because items were added in array order; the absolute
        // path goes in the "selectedsong" extra the player reads.
        intent.putExtra("selectedsong", audioFiles[position].getAbsolutePath());
        startActivity(intent);
      }
  };
    }

    public boolean onOptionsItemSelected(MenuItem menuitem) {
        if (menuitem.getItemId() == android.R.id.home) {
            // The home arrow behaves like the system back button.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuitem);
    }
}
