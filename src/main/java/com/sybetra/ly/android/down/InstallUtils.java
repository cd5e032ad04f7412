package com.sybetra.ly.android.down;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the update package and installs it. One download runs at a time; callbacks come on
 * the main thread, and the callback can be swapped while it runs (e.g. when the screen returns).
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

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean downloading;
    private static volatile DownloadCallBack downloadCallBack;

    private final Context context;
    private String apkUrl;
    private String apkPath;

    private InstallUtils(Context context) {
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
        if (downloading) {
            return;
        }
        downloading = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (downloadCallBack != null) downloadCallBack.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                    finish(null);
                } catch (final Exception e) {
                    finish(e);
                }
            }
        }, "apk-download").start();
    }

    private void download() throws IOException {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            final long total = body.contentLength();
            File file = new File(apkPath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long current = 0;
                int lastPercent = -1;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    current += len;
                    final long loaded = current;
                    int percent = total > 0 ? (int) (current * 100 / total) : -1;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (downloadCallBack != null) downloadCallBack.onLoading(total, loaded);
                            }
                        });
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }

    private void finish(final Exception e) {
        post(new Runnable() {
            @Override
            public void run() {
                downloading = false;
                if (downloadCallBack == null) return;
                if (e == null) {
                    downloadCallBack.onComplete(apkPath);
                } else {
                    downloadCallBack.onFail(e);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        MAIN.post(runnable);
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
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            if (callBack != null) callBack.onSuccess();
        } catch (Exception e) {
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
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callBack.onGranted();
            return;
        }
        SettingResultFragment fragment = new SettingResultFragment();
        fragment.callBack = callBack;
        activity.getFragmentManager().beginTransaction().add(fragment, "install_permission").commitAllowingStateLoss();
    }

    private static boolean canInstall(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }

    /** Headless fragment that starts the settings page and waits for its result. */
    public static class SettingResultFragment extends Fragment {
        private static final int REQUEST_CODE = 1031;
        InstallPermissionCallBack callBack;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + getActivity().getPackageName())), REQUEST_CODE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) return;
            if (callBack != null) {
                if (canInstall(getActivity())) {
                    callBack.onGranted();
                } else {
                    callBack.onDenied();
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
