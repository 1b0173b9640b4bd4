/*
 * Holds one skin package's md5, asset path and file name, and resolves its local File under a
 * given directory, caching that File for later calls.
 */
package com.drarimex.skin.core2.utils;

import java.io.File;

/**
 * 皮肤信息
 */
public class Skin {
    /**
     * 皮肤包的Md5信息
     */
    public String md5 = "";
    /**
     * 皮肤包在assets中的路径
     */
    public String url = "xxxx";
    /**
     * 文件名称
     */
    public String name = "";

    public File file;

    public String path = "";

    public Skin(String md5, String name, String url) {
        this.md5 = md5;
        this.name = name;
        this.url = url;
    }

    /**
     * 获取本地路径
     */
    public File getSkinFile(File skinDir) {
        // Only the first call uses skinDir; later calls return the cached file whatever directory
        // is passed.
        if (file == null) {
            file = new File(skinDir, name);
        }
        path = file.getAbsolutePath();
        return file;
    }

}
