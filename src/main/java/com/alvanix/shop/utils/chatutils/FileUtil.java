/*
 * Builds the path of an images folder under the external cache, or the internal cache when that is
 * null; the folder is only named here, not created.
 */
package com.alvanix.shop.utils.chatutils;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * 拍照图片的缓存目录（在 FileProvider 的路径内）
     */
    public static String getImageCachePath(Context context) {
        File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(cache, "images").getAbsolutePath();
    }
}
