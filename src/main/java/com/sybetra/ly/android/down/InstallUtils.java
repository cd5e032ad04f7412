/*
 * Downloads an update package to a local file through OkGo and opens the system installer for it.
 * The download state and its listener are static, so a new screen can check isDownloading() and
 * attach its own callback with setDownloadCallBack while a download started elsewhere keeps
 * running. From Android 8 the app also needs the user's permission to install packages. A headless
 * fragment opens that settings page and reports the user's choice when they come back.
 */
package com.sybetra.ly.android.down;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sybetra.ly.android.util.okgo.OkGoUtil;

import java.io.File;
import java.io.IOException;

/**
 * Downloads the update package through OkGo to a file, and installs it. One download runs at a
 * time; callbacks come on the main thread, and the callback can be swapped while it runs (e.g.
 * when the screen returns).
 */
public class InstallUtils {

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void cancle();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    public interface InstallPermissionCallBack {
        void onGranted();

        void onDenied();
    }

    /**
     * Shared by all instances. The first startDownload sets it to true, and the download's success
     * or error callback sets it back to false.
     */
    private static volatile boolean downloading;
    /**
     * Static, so each OkGo callback reports to whichever listener was set last, not to the one
     * that was current when the download started.
     */
    private static volatile DownloadCallBack downloadCallBack;

    private final Context context;
    private String apkUrl;
    private String apkPath;

    private InstallUtils(Context context) {
        // The application context is kept, so the builder holds no reference to an activity.
        this.context = context.getApplicationContext();
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public InstallUtils setApkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    /**
     * This replaces the shared static listener, even when startDownload then returns early because
     * a download is already running.
     */
    public InstallUtils setCallBack(DownloadCallBack callBack) {
        downloadCallBack = callBack;
        return this;
    }

    public static boolean isDownloading() {
        return downloading;
    }

    public static void setDownloadCallBack(DownloadCallBack callBack) {
        downloadCallBack = callBack;
    }

    public void startDownload() {
        // A second start while one download runs does nothing. Its URL and path are ignored and no
        // callback fires for them.
        if (downloading) {
            return;
        }
        downloading = true;
        File file = new File(apkPath);
        // FileCallback takes a folder and a file name, so apkPath is split. For example,
        // /sdcard/app/update.apk gives the folder /sdcard/app and the name update.apk.
        OkGoUtil.downLoadFile(context, apkUrl, new FileCallback(file.getParent(), file.getName()) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                if (downloadCallBack != null) downloadCallBack.onStart();
            }

            @Override
            public void downloadProgress(Progress progress) {
                if (downloadCallBack != null) downloadCallBack.onLoading(progress.totalSize, progress.currentSize);
            }

            @Override
            public void onSuccess(Response<File> response) {
                // The flag is cleared before the listener is told, so the listener can start a new
                // download at once.
                downloading = false;
                if (downloadCallBack != null) downloadCallBack.onComplete(apkPath);
            }

            @Override
            public void onError(Response<File> response) {
                downloading = false;
                // OkGo's error response is not passed on. The listener gets an IOException whose
                // message is the URL.
                if (downloadCallBack != null) downloadCallBack.onFail(new IOException(apkUrl));
            }
        });
    }

    /** Opens the system installer for the package through the app's file provider. */
    public static void installAPK(Activity activity, String path, InstallCallBack callBack) {
        try {
            File file = new File(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // The installer starts as a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // Success here means only that the installer screen was started, not that the package
            // was installed.
            if (callBack != null) callBack.onSuccess();
        } catch (Exception e) {
            // Any failure, such as an unknown provider authority or no activity to handle the
            // intent, is passed to onFail instead of being thrown.
            if (callBack != null) callBack.onFail(e);
        }
    }

    /** From Android 8 the user must allow this app to install packages. */
    public static void checkInstallPermission(Activity activity, InstallPermissionCallBack callBack) {
        if (canInstall(activity)) {
            callBack.onGranted();
        } else {
            callBack.onDenied();
        }
    }

    /** Opens the "install unknown apps" setting and reports the choice when the user comes back. */
    public static void openInstallPermissionSetting(Activity activity, InstallPermissionCallBack callBack) {
        // Before Android O there is no per-app install permission, so the answer is granted at
        // once without opening any settings page.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callBack.onGranted();
            return;
        }
        SettingResultFragment fragment = new SettingResultFragment();
        fragment.callBack = callBack;
        // The fragment has no view and only waits for the settings result. commitAllowingStateLoss
        // lets it be added even after the activity has saved its state.
        activity.getFragmentManager().beginTransaction().add(fragment, "install_permission").commitAllowingStateLoss();
    }

    private static boolean canInstall(Context context) {
        // canRequestPackageInstalls exists only from O. The version check runs first and
        // short-circuits the call on older systems.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }

    /** Headless fragment that starts the settings page and waits for its result. */
    public static class SettingResultFragment extends Fragment {
        /**
         * Used to tell this fragment's settings result apart from other results it might receive.
         */
        private static final int REQUEST_CODE = 1031;
        /**
         * Set by openInstallPermissionSetting and not saved in state, so a fragment that the
         * system re-creates has it as null and reports nothing.
         */
        InstallPermissionCallBack callBack;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // When the fragment is restored, savedInstanceState is not null, so the settings page
            // is not opened a second time.
            if (savedInstanceState == null) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + getActivity().getPackageName())), REQUEST_CODE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) return;
            if (callBack != null) {
                // The settings screen's result code is not used. The permission is read again from
                // the package manager to learn the user's choice.
                if (canInstall(getActivity())) {
                    callBack.onGranted();
                } else {
                    callBack.onDenied();
                }
            }
            // The fragment removes itself once the result is handled, so each request adds and
            // then removes its own fragment.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
