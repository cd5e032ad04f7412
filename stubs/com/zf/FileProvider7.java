// Stand-in for the FileProvider7 helper: a content Uri for a file through the app's FileProvider ("<package>.fileProvider").
package com.zf;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProvider7 {
    /**
     * No fallback to Uri.fromFile below Android 7, unlike the library.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
    }
}
