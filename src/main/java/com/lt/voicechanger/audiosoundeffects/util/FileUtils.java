/*
 * Deletes a file or a whole directory tree depth first, emptying each directory before removing
 * the directory itself; failed deletions of plain files are only logged.
 */
package com.lt.voicechanger.audiosoundeffects.util;

import android.util.Log;

import java.io.File;

public final class FileUtils {
    public static void deleteRecursive(File fileOrDirectory) {
        String[] children = fileOrDirectory.list();
        if (fileOrDirectory.isDirectory() && children != null) {
            for (String file : children) {
                File child = new File(fileOrDirectory, file);
                if (child.isDirectory()) {
                    FileUtils.deleteRecursive(child);
                }
                else if (!child.delete())
                    Log.d("DeleteRecursive", "DELETE FAIL");
            }
        }
        // This also runs for plain files, because list() returns null for them and the loop is
        // skipped.
        fileOrDirectory.delete();
    }
}
