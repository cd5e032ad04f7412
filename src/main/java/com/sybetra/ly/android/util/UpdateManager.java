/*
 * Checks the server for a newer app version and, when there is one, offers to download it through
 * the system DownloadManager. checkUpdate sends the current version code and stores the returned
 * skin version as the icon prefix. It opens the update dialog only when a new version has a
 * non-empty update path. Confirming calls downApk, which queues the download and saves its id in
 * preferences. The wait dialog is per-instance state, created on demand and dropped on hide.
 */
package com.sybetra.ly.android.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.VersonRes;
import com.sybetra.ly.android.rx.RxHelper;
import com.sybetra.ly.android.widget.LoadingDialog;

public class UpdateManager {

    /**
     * Null until showWaitDialog first runs, and null again after hideWaitDialog, so each show
     * after a hide builds a new dialog.
     */
    private LoadingDialog _waitDialog;

    /**
     * 显示进度对话框
     *
     * @param contextThemeWrapper activity
     */
    public LoadingDialog showWaitDialog(Context contextThemeWrapper, String str) {
        if (_waitDialog == null) {
            _waitDialog = new LoadingDialog(contextThemeWrapper);
        }
        if (_waitDialog != null) {
            _waitDialog.setMessage(str);
            _waitDialog.setCanceledOnTouchOutside(false);
            _waitDialog.show();
        }
        return _waitDialog;
    }

    /**
     * 显示进度后，隐藏进度
     */
    public void hideWaitDialog() {
        if (_waitDialog != null) {
            _waitDialog.dismiss();
            _waitDialog = null;
        }
    }

    /**
     * 检查更新
     * 从服务器中拉去apk的版本号和当前版本号比较 确定是否需要更新
     *
     * @param context
     * @param isShowMsg
     */
    public void checkUpdate(final Activity context, final boolean isShowMsg) {
        final BaseObserver<VersonRes> observer = new BaseObserver<VersonRes>(context, isShowMsg, isShowMsg) {
            @Override
            protected void onSuccess(VersonRes response) {
                // The response arrives asynchronously; a finishing activity gets no dialog or
                // toast.
                if (context != null && context.isFinishing()) return;
                // The skin prefix is saved on every successful check, whether or not an update is
                // offered.
                PrefsHelper.setIconPrefix(context, response.getSkinVersion());
                if (response.isHasNewVersion() && !TextUtils.isEmpty(response.getUpdatePath())) {
                    //提示更新
                    dialogUpdate(context, response);
                } else {
                    // Only checks with isShowMsg true report that no update exists.
                    if (isShowMsg) {
                        CToast.showShort(context, "当前版本为最新版本");
                    }
                }
            }

            // Nothing extra happens on failure in this override.
            @Override
            protected void onFailure(ApiException ex, int code) {
            }
        };
        MonitorApi.getInstance().getAppVersion(MyDeviceUtil.getCurrentVersionCode(context)).compose(RxHelper.ioMain()).subscribe(observer);
    }

    /**
     * 弹出对话框 提示是否需要更新 点击确定 开始下载安装包
     *
     * @param context
     * @param resultBean
     */
    private void dialogUpdate(final Context context, final VersonRes resultBean) {
        DialogHelper.getConfirmDialog(context, "发现新版本", resultBean.getDescription(),
                "更新", "取消", false, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saves the file under the public Downloads directory as ly_apk, titled
                        // with the app name and described with the release notes.
                        downApk(context, resultBean.getUpdatePath(), context.getResources().getString(R.string.app_name), resultBean.getDescription(), "ly_apk");
                        CToast.showShort(context, "正在后台下载最新版本");
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For a mandatory update, declining finishes the app's activities through
                        // AppManager.
                        if (resultBean.isMustUpdate()) {
                            AppManager.getInstance().finishAllActivity();
                        }
                    }
                }).show();
    }

    public static void downApk(Context context, String apkURL, String title, String content, String storePath) {
        // The URL is trimmed before the empty check, so a URL made only of blanks is rejected.
        apkURL = apkURL.trim();
        if (!isDownloadManagerAvailable()) {
            return;
        }

        if (TextUtils.isEmpty(apkURL)) {
            TLog.i("Download address cannot be empty");
            return;
        }

        DownloadManager.Request request;
        try {
            // Request rejects URIs that are not http or https; for such a URL, the method returns
            // without starting a download.
            request = new DownloadManager.Request(Uri.parse(apkURL));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        request.setTitle(title);
        request.setDescription(content);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            // The notification stays visible during the download and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, storePath);
        DownloadManager manager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns a unique id for this download, and PrefsHelper saves it.
        long id = manager.enqueue(request);
        PrefsHelper.setDownloadId(context, id);
    }

    private static boolean isDownloadManagerAvailable() {
        // DownloadManager exists from API 9 (Gingerbread) onward, so this returns false only on
        // older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return true;
        } else {
            return false;
        }
    }

}
