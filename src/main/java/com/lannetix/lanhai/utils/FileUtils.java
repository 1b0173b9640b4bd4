package com.lannetix.lanhai.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo files live in external storage's DCIM/Camera.
 */
public class FileUtils {

    public static File getOutputPhotoFile(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // The result is not checked, so a folder that already exists or cannot be made goes
        // unnoticed.
        dir.mkdirs();
        // An existing file of the same name is overwritten.
        return new File(dir, name + ".jpg");
    }

    /**
     * Writes the bitmap as name.jpg into DCIM/Camera and tells the media scanner about it.
     */
    public static void saveBmp2Gallery(Context context, Bitmap bitmap, String name) {
        File file = getOutputPhotoFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the scanner is not told, so no broken entry reaches the gallery.
            return;
        }
        // Without this scan gallery apps would not list the new file until a later media scan.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * The file path behind a file:// uri (the only kind the app passes).
     */
    public static String getUriPath(Context context, Uri uri) {
        return uri.getPath();
    }
}
