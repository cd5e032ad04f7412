/*
 * Saves objects as JSON files under the app's cache directory and reads them back, reads JSON text
 * from bundled assets, and copies a downloaded ad image into the cache. Errors are printed and
 * returned as null or false rather than thrown. Cache paths are always the cache directory plus
 * "/" plus the given file name, so each read, write and delete on a name refers to the same file.
 */
package com.sybetra.ly.android.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.model.ADData;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.concurrent.Future;

public class CacheManager {
    /**
     * 读取缓存文件中的json并转为指定类型
     */
    public static <T> T readJson(Context context, String fileName, Type typeToken) {
        // Returns null for a null argument, a missing file or a parse failure, so callers cannot
        // tell these cases apart.
        if (typeToken == null || context == null) {
            return null;
        }
        // fileName may contain subdirectories, which saveToJson creates when writing.
        String path = context.getCacheDir() + "/" + fileName;
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        Reader reader = null;
        try {
            reader = new FileReader(file);
            T t = GsonUtil.fromJson(reader, typeToken);
            return t;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 把对象转为字符串，保存到缓存文件中
     */
    public static boolean saveToJson(Context context, String fileName, Object object) {
        String json = new Gson().toJson(object);
        String path = context.getCacheDir() + "/" + fileName;
        File file = new File(path);
        FileOutputStream fileOutputStream = null;
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                // If the file cannot be created the method reports false without writing.
                if (!file.createNewFile()) {
                    return false;
                }
            }
            // Opening with FileOutputStream truncates any earlier content, so each save replaces
            // the whole file. The text is written as UTF-8.
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(json.getBytes("utf-8"));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Does nothing if the file is absent, and the result of delete is not checked.
     */
    public static void removeCahche(Context context, String fileName) {
        String path = context.getCacheDir() + "/" + fileName;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 图片缓存
     */
    private static void saveAdImage(final ADData ad) {
        // The download starts here. The blocking future.get() runs inside the Runnable handed to
        // AppOperator.runOnThread.
        final Future<File> future = Glide.with(AppContext.getInstance())
                .load(ad.getPicUrl())
                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        AppOperator.runOnThread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = future.get();
                    if (file == null || !file.exists()) {
                        return;
                    }
                    // The image always goes to the same "launcher" file in the cache directory,
                    // replacing the previous copy.
                    String path = AppContext.getInstance().getCacheDir() + "/launcher";
                    File newFile = new File(path);
                    FileUtil.copyFile(file, newFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static <T> T readAssetJson(Context context, String fileName, Type typeToken) {
        if (typeToken == null || context == null) {
            return null;
        }
        try {
            InputStream inputStream = context.getResources().getAssets().open(fileName);
            // The buffer is sized from available() and filled by one read, then decoded with the
            // platform default charset. An IOException gives null.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            String json = new String(buffer);
            return GsonUtil.fromJson(json, typeToken);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same read as the typed overload, but returns the raw text without parsing it.
     */
    public static String readAssetJson(Context context, String fileName) {
        if (context == null) {
            return null;
        }
        try {
            InputStream inputStream = context.getResources().getAssets().open(fileName);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            return new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Prints Gson's output for a null object, which is the text null.
     */
    public static void main(String[] lala){
        Gson gson = new Gson();
        Object list = null;
        String json = gson.toJson(list);
        System.out.println(json);
    }
}
