// Stand-in for the picture library's PictureSelector: starts the system picker and turns its result into LocalMedia files.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.zf.FileProvider7;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** Options of the last gallery opened; the picker's result Intent carries none of them. */
    static PictureSelectionModel pending;
    private static Context appContext;
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /**
     * The library opens its own preview screen that pages through all medias; this stub shows only
     * the item at position in an external viewer.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        view(medias.get(position).getPath(), "image/*");
    }

    /**
     * The library plays video and audio in its own screens; this method and the audio one hand the
     * file to an external app instead.
     */
    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider7.getUriForFile(activity, new File(path)), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * The earlier selection followed by the picked items as local files, keeping at most the last
     * maxSelectNum. Content Uris are copied into the picture cache folder.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        PictureSelectionModel model = pending;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (model != null) result.addAll(model.selectionMedia);
        for (int i = 0; i < uris.size(); i++) {
            LocalMedia media = toMedia(uris.get(i), i, model);
            if (media != null) result.add(media);
        }
        // Extra items are dropped from the front, so earlier selections go first; the library
        // instead stops the user at maxSelectNum while picking.
        if (model != null) {
            while (result.size() > model.maxSelectNum) result.remove(0);
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri, int index, PictureSelectionModel model) {
        String path;
        String type;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Needs appContext, which is set only by creating a PictureSelector in this process;
            // the library's result reading needs no such earlier call.
            ContentResolver resolver = appContext.getContentResolver();
            type = resolver.getType(uri);
            File file = new File(PictureFileUtils.getCacheDir(appContext),
                    "pick_" + System.currentTimeMillis() + "_" + index + "." + extension(type));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) return null;
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            path = file.getPath();
        } else {
            path = uri.getPath();
            type = null;
        }
        if (type == null) type = PictureMimeType.fileToType(new File(path));
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setPictureType(type);
        int kind = PictureMimeType.isPictureType(type);
        media.setMimeType(kind);
        if (kind != PictureMimeType.ofImage()) media.setDuration(PictureMimeType.getLocalVideoDuration(path));
        if (model != null && model.compress && kind == PictureMimeType.ofImage()) {
            media.setCompressPath(compress(path, model.minimumCompressSize));
            media.setCompressed(true);
        }
        return media;
    }

    private static String extension(String type) {
        if (type == null || "image/jpeg".equals(type)) return "jpg";
        if ("video/quicktime".equals(type)) return "mov";
        if ("audio/mpeg".equals(type)) return "mp3";
        return type.substring(type.indexOf('/') + 1);
    }

    /** A JPEG copy at most 1600 px on its longer side; the original when small enough or unreadable. */
    private static String compress(String path, int minimumKb) {
        if (new File(path).length() <= minimumKb * 1024L) return path;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        while (Math.max(opts.outWidth, opts.outHeight) / Math.max(opts.inSampleSize, 1) > 1600) {
            opts.inSampleSize = Math.max(opts.inSampleSize, 1) * 2;
        }
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) return path;
        File out = new File(PictureFileUtils.getCacheDir(appContext), "compress_" + System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            return path;
        }
        return out.getPath();
    }
}
