/*
 * The activity is found through getLaunchIntentForPackage rather than named, so the run follows
 * whatever the manifest marks as the launcher entry.
 */
package com.lt.voicechanger.audiosoundeffects;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (README): launches the launcher activity as Android's launcher does, prints the
 * screen's title and tiles and saves the drawn screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the intent's component and must subclass Activity, or asSubclass
        // throws ClassCastException.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Lets posted layout run so the tiles exist as children.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        RecyclerView tiles = (RecyclerView) activity.findViewById(R.id.recycler_view_home);
        // getChildCount counts the tiles laid out as children, not the adapter's items, so only
        // those are printed.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            System.out.println("Tile " + i + ": " + ((TextView) tiles.getChildAt(i).findViewById(R.id.title)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap is sized to the decor view as laid out; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves from the working directory, and target must already exist
        // because FileOutputStream creates no folders.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved the screen as target/screen.png");
    }
}
