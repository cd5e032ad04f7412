/*
 * Saves a remote image into a local folder in the background. doInBackground takes the URL as its
 * first argument and gets the original-size file through Glide's download API. It copies that file
 * into FileUtil's directory under a name built from the current time and the source extension,
 * then broadcasts a media-scan intent for the copy. Any exception sets mSaveFailed, and
 * onPostExecute reads that flag on the UI thread to choose the toast.
 */
package com.sybetra.ly.android.ui.wq.ShowImageUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.FileUtil;

import java.io.File;

/**
 * 下载图片工具类
 */
public class DownUtils extends AsyncTask<String, Integer, Void> {
    private Context mContext;
    /**
     * Written on the worker thread and read afterwards in onPostExecute. Because each instance
     * starts false, a new task is needed per save.
     */
    private boolean mSaveFailed;

    public DownUtils(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected Void doInBackground(String... params) {
        String imgUrl = params[0];

        try {
            // get() blocks until Glide has the file, which is acceptable here only because
            // doInBackground runs off the UI thread.
            File foo = Glide.with(mContext).load(imgUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();

            String imageAbsolutePath = foo.getAbsolutePath();
            // The name is the millisecond timestamp followed by the extension that FileUtil
            // derives from the cached file's path.
            String fileName = System.currentTimeMillis() + FileUtil.getImageFileExt(imageAbsolutePath);
            File file = new File(FileUtil.getDir(""), fileName);
            FileUtil.copyFile(foo, file);
			// Tells the media scanner about the new file so that gallery apps can list it.
			mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.fromFile(new File(file.getPath()))));


        } catch (Exception e) {
            mSaveFailed = true;
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs even when the download or copy threw; the flag set above picks the message.
        if (mSaveFailed) {
            CToast.showShort(mContext, "保存失败");
        } else {
            CToast.showShort(mContext, "保存成功");
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
    }

}
