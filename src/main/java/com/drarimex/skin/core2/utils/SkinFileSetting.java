/*
 * Copies a skin package from assets into a theme directory under the app's files directory,
 * replacing any existing copy. Bytes stream into a .temp file beside the target, which is then
 * renamed, and any exception is printed and swallowed.
 */
package com.drarimex.skin.core2.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SkinFileSetting {
    /**
     * 删除本地已有的皮肤包，再从assets复制一份到本地
     */
    public void selectSkin(Context context, Skin skin) {
        /**
         * .../files/theme/皮肤包
         */
        File file = new File(context.getFilesDir(), "theme");
        // A plain file named theme would make mkdirs fail, so it is removed first.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        file.mkdirs();

        File skinFile = skin.getSkinFile(file);

        if (skinFile.exists()) {
            Log.e("SkinActivity", "皮肤已存在,开始换肤");
            // An existing copy is deleted, so each call copies the asset afresh.
            skinFile.delete();
        }
        Log.e("SkinActivity", "皮肤不存在,开始下载");
        File tempFile = new File(skinFile.getParentFile(), skin.name + ".temp");
        FileOutputStream fos = null;
        InputStream inputStream = null;
        try {
            fos = new FileOutputStream(tempFile);
            inputStream = context.getAssets().open(skin.url);
            byte[] buf = new byte[1024 * 10];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            Log.e("SkinActivity", "皮肤包下载完成开始校验");
            tempFile.renameTo(skinFile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This also runs on success, but after a successful rename the temp path no longer
            // exists, so only a partial or failed copy is removed.
            tempFile.delete();
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
    }
}
