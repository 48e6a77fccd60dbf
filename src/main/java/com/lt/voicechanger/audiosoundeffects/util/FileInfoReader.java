/*
 * Builds a SettingsItem that describes an audio file for display. The file name goes in summary,
 * the path in key, the playback length as mm:ss in unit, and a readable size in defaultValue. The
 * duration comes from MediaMetadataRetriever, which is released whether or not reading succeeds.
 */
package com.lt.voicechanger.audiosoundeffects.util;

import android.media.MediaMetadataRetriever;

import com.lt.voicechanger.audiosoundeffects.model.SettingsItem;

import java.io.File;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public final class FileInfoReader {

    public static SettingsItem readFileInfo(File file) {
        SettingsItem result = new SettingsItem();
        result.summary = file.getName();
        result.key = file.getPath();
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        try {
            metaRetriever.setDataSource(file.getAbsolutePath());
            // The raw duration in milliseconds sits in unit only briefly and is overwritten below;
            // a null means there is no duration metadata, which leaves "0".
            result.unit = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String duration = "0";
            if (result.unit != null) {
                long dur = Long.parseLong(result.unit);
                // Example: 125000 ms is 2 whole minutes, and 125 - 120 = 5 seconds remain, so the
                // result is 02:05.
                duration = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(dur),
                        TimeUnit.MILLISECONDS.toSeconds(dur) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(dur))
                );
            }
            result.unit = duration;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading metadata falls back to 00:00, including a duration string
            // that is not numeric.
            result.unit = "00:00";
        } finally {
            try {
                metaRetriever.release();
            } catch (Exception ignored) {
            }
        }

        long length = file.length();
        // 1048576 is 1024 * 1024 bytes in a megabyte.
        double fileSizeInMB = length / 1048576.0;

        DecimalFormat df1 = new DecimalFormat("0.00");

        String fileSize;
        // Sizes above 1 MB show in megabytes. Sizes between 0.001 MB (about 1049 bytes) and 1 MB
        // show in kilobytes; for example, 524288 bytes is 0.5 MB and shows as 512.00 KB. Every
        // other size falls through to bytes, including exactly 1 MB and empty files.
        if (fileSizeInMB > 1) {
            fileSize = df1.format(fileSizeInMB) + " MB";
        } else if (!(fileSizeInMB >= 1) && !(fileSizeInMB <= 0.001)) {
            fileSize = df1.format(fileSizeInMB * 1024) + " KB";
        } else {
            // The byte count also gets two decimals, so 500 bytes shows as 500.00 Bytes.
            fileSize = df1.format(length) + " Bytes";
        }
        result.defaultValue = fileSize;

        return result;
    }
}
