/*
 * File helpers: a byte copy, the public pictures folder, an image file's extension taken from its
 * content, and the app's cache size. calculateCacheSize adds up both cache folders recursively
 * through getSize and passes the byte count to formatSize for display.
 */
package com.sybetra.ly.android.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * 文件操作
 */
public class FileUtil {

    public static void copyFile(File src, File dest) throws IOException {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if the folder can't be created,
            // FileOutputStream throws instead.
            parent.mkdirs();
        }
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // The nested finally blocks close the output, then the input, even when reading or
                // writing throws.
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /** The public pictures folder, or the named folder inside it; created when missing. */
    public static String getDir(String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** ".png", ".gif", ".webp" or ".jpg" after the image content, since cached files carry no extension. */
    public static String getImageFileExt(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read and no pixels are decoded; outMimeType stays null for a file
        // that can't be decoded, which falls through to .jpg.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String mime = options.outMimeType;
        if (mime != null && mime.startsWith("image/")) {
            String type = mime.substring("image/".length());
            // Any other image type, such as image/jpeg or image/bmp, gets .jpg.
            if ("png".equals(type) || "gif".equals(type) || "webp".equals(type)) {
                return "." + type;
            }
        }
        return ".jpg";
    }

    /** Size of the internal and external cache folders, e.g. "0KB" or "1.25MB". */
    public static String calculateCacheSize(Context context) {
        long size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    private static long getSize(File file) {
        // A missing file or a null folder counts as 0; getExternalCacheDir returns null when
        // external storage is unavailable.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when the folder can't be read, and such a folder adds nothing.
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.##");
        // Values keep at most two decimals with trailing zeros dropped: 1536 bytes gives 1.5KB and
        // 1310720 bytes gives 1.25MB.
        if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        }
        if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024) + "MB";
        }
        return df.format(size / 1024.0 / 1024 / 1024) + "GB";
    }
}
