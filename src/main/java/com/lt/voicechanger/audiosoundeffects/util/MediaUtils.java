/*
 * Static helpers for small media tasks: reading and writing ints in the app's default shared
 * preferences, formatting a millisecond timestamp as a date, turning a content Uri into a file
 * path through the _data column, and reading a media duration. The preference getter and setter
 * use the same default store, so a key written by putPreferenceInt is read back by
 * getPreferenceInt.
 */
package com.lt.voicechanger.audiosoundeffects.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint("SimpleDateFormat")
public final class MediaUtils {

    /**
     * A key that was never written reads as 0.
     */
    public static int getPreferenceInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }
    /**
     * The date uses the device's default locale and time zone in the pattern MMM dd, yyyy.
     */
    public static String formatDate(long date) {
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        return format.format(calendar.getTime());
    }
    /**
     * Returns the _data value of the first row, or an empty string on any failure, such as a null
     * cursor or a query with no rows.
     */
    public static String getPathFromUri(Activity activity, Uri contentUri) {
        try {
            String[] proj = {"_data", "_data"};
            @SuppressWarnings("deprecation")
            Cursor cursor = activity.managedQuery(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            return "";
        }
    }

    public static void putPreferenceInt(Context context, String key, int value) {
        SharedPreferences.Editor editor  = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        // commit writes synchronously, so the value is stored before this method returns.
        editor.commit();
    }

    /**
     * Returns 0 when the path cannot be read or has no duration; the retriever is released either
     * way.
     */
    public static int getDurationFromUri(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            Uri myUri = Uri.parse(path);
            retriever.setDataSource(context, myUri);
            // Duration metadata is in milliseconds, and parsing a null value throws, which sends
            // control to the catch.
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
