/*
 * Has a camera app write a photo into a new cache file through a FileProvider URI, then finishes,
 * setting the file path as the result only on RESULT_OK.
 */
package com.sybetra.ly.android.ui.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes a photo with the camera app and returns RESULT_OK with the file's "path" extra.
 */
public class CameraActivity extends AppCompatActivity {
    private static final int REQUEST_CAPTURE = 1;
    private static final String KEY_PATH = "path";
    private String path;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When recreated while the camera app was in front, only the path is restored and no
        // second capture starts.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString(KEY_PATH);
            return;
        }
        File file = new File(getExternalCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        path = file.getAbsolutePath();
        // The authority must match a FileProvider the app declares, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PATH, path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel no result is set, so the caller gets RESULT_CANCELED; finish runs either way.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().putExtra(KEY_PATH, path));
        }
        finish();
    }
}
