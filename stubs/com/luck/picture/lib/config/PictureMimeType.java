// Stand-in for the picture library's PictureMimeType: media kinds (all/image/video/audio) and mime strings from types and file extensions.
package com.luck.picture.lib.config;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class PictureMimeType {
    private static final List<String> VIDEO_EXT = Arrays.asList("mp4", "3gp", "avi", "mkv", "mov", "webm", "mpeg", "flv", "wmv", "rmvb", "ts");
    private static final List<String> AUDIO_EXT = Arrays.asList("mp3", "amr", "aac", "m4a", "wav", "ogg", "flac");

    public static int ofAll() { return 0; }
    public static int ofImage() { return 1; }
    public static int ofVideo() { return 2; }
    public static int ofAudio() { return 3; }

    /** 1 image, 2 video, 3 audio; anything not video or audio counts as an image. */
    public static int isPictureType(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) return ofVideo();
        if (pictureType != null && pictureType.startsWith("audio")) return ofAudio();
        return ofImage();
    }

    /** 1 image, 2 video, 3 audio, 0 for anything else. */
    public static int pictureToVideo(String pictureType) {
        if (pictureType == null) return 0;
        if (pictureType.startsWith("image")) return ofImage();
        if (pictureType.startsWith("video")) return ofVideo();
        if (pictureType.startsWith("audio")) return ofAudio();
        return 0;
    }

    /** The mime type named by the file's extension; unknown extensions count as a JPEG image. */
    public static String fileToType(File file) {
        String ext = extension(file.getName());
        if (VIDEO_EXT.contains(ext)) return createVideoType(file.getPath());
        if (AUDIO_EXT.contains(ext)) return "audio/" + ("mp3".equals(ext) ? "mpeg" : ext);
        return createImageType(file.getPath());
    }

    public static String createImageType(String path) {
        String ext = extension(path);
        return Arrays.asList("png", "gif", "webp", "bmp").contains(ext) ? "image/" + ext : "image/jpeg";
    }

    public static String createVideoType(String path) {
        String ext = extension(path);
        if ("mov".equals(ext)) return "video/quicktime";
        return Arrays.asList("3gp", "avi", "webm", "mpeg").contains(ext) ? "video/" + ext : "video/mp4";
    }

    /** Length in milliseconds, 0 when it cannot be read. */
    public static int getLocalVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static String extension(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
