/*
 * getFolderSize sums file lengths recursively and getCacheSize turns that total into a string with
 * one decimal place and a unit. The clean methods delete everything inside the internal or
 * external cache directory but leave the directory itself.
 */
package com.lannetix.lanhai.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Measures and empties the app's cache folders.
 */
public class DataCleanManager {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String getCacheSize(File file) {
        double size = getFolderSize(file);
        int unit = 0;
        // Divides by 1024 until the value is under 1024 or the unit is TB: 1536 bytes gives 1.5
        // with KB, so "1.5KB".
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(1, RoundingMode.HALF_UP).toPlainString() + UNITS[unit];
    }

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        File[] files = file.listFiles();
        // listFiles() gives null for a plain file, so a file's own length is used, which is 0 for
        // a path that does not exist.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // getExternalCacheDir() is null when there is no external storage.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // A directory is emptied first, since File.delete() fails on a directory that still
            // has contents.
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }
}
