/*
 * Shows an app-update prompt built from a VersonRes passed in the launching Intent under the key
 * "apkUpdate", then downloads and installs the APK on request. initExtra reads that object, fills
 * the version and description views, shows the decline button only for an optional update, and
 * creates the click listeners and the download callback. The confirm button first checks storage
 * read permission, then hands the update URL, APK_SAVE_PATH and downloadCallBack to InstallUtils.
 * The callback reports progress in txt_progress and, on completion, checks install permission
 * before installApk closes this screen and starts the install. onResume reattaches the callback if
 * a download is already running.
 */
package com.sybetra.ly.android.ui.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.down.InstallUtils;
import com.sybetra.ly.android.response.VersonRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.down.PermissionUtils;

public class UpdateActivity extends BaseActivity {

    /**
     * Computed once when the class loads, from the external storage directory; every download
     * writes to this same file.
     */
    public static final String APK_SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WXLYAPK/ly_apk.apk";

    @BindView(R.id.txt_update_msg)
    TextView txt_update_msg;
    @BindView(R.id.txt_progress)
    TextView txt_progress;
    @BindView(R.id.txt_version_name)
    TextView txt_version_name;
    @BindView(R.id.btn_yes)
    Button btn_yes;
    @BindView(R.id.btn_not)
    Button btn_not;
    @BindView(R.id.lLayout_updating)
    LinearLayout lLayout_updating;
    /**
     * Set in initExtra; the confirm listener reads its update path at click time.
     */
    private VersonRes result = null;


    /**
     * Holds this activity for the anonymous listeners and the InstallUtils calls.
     */
    private Activity context;


    /**
     * Created in initCallBack, which initExtra calls after initListener; the confirm listener
     * reads this field only when clicked, so it is set by then.
     */
    private InstallUtils.DownloadCallBack downloadCallBack;
    /**
     * Set in onComplete so the later permission callbacks install the same file.
     */
    private String apkDownloadPath;


    @Override
    protected void initViews(Bundle savedInstanceState) {

        context = this;

        txt_update_msg.setMovementMethod(ScrollingMovementMethod.getInstance());
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.hide();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {
        Intent intent = getIntent();
        result = (VersonRes)(intent.getExtras().getSerializable("apkUpdate"));

        txt_version_name.setText("V" + result.getSkinVersion());
        txt_update_msg.setText("更新内容：\n" + result.getDescription());

        // Only an optional update makes btn_not visible here; otherwise its visibility stays as
        // the layout sets it.
        if(!result.isMustUpdate())
            btn_not.setVisibility(View.VISIBLE);

        initListener();

        initCallBack();
    }

    private void initListener() {
        btn_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition(0, 0) after finish suppresses the closing animation.
                finish();
                overridePendingTransition(0, 0);
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When permission is missing, the request is made with code 100 and nothing is
                // downloaded; the download starts only on a tap made after permission is granted.
                if (!PermissionUtils.isGrantSDCardReadPermission(context)) {
                    PermissionUtils.requestSDCardReadPermission(context, 100);
                } else {
                    lLayout_updating.setVisibility(View.VISIBLE);
                    // Making the button unclickable stops a second download from starting; onFail
                    // and cancle make it clickable again.
                    btn_yes.setClickable(false);
                    InstallUtils.with(context)
                            .setApkUrl(result.getUpdatePath())
                            .setApkPath(APK_SAVE_PATH)
                            .setCallBack(downloadCallBack)
                            .startDownload();
                }
            }
        });
    }


    /**
     * Returning true consumes every key, Back included, so the screen is left only through btn_not
     * or the install path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 如果已经开始下载,则将监听设置给InstallUtil
        if (InstallUtils.isDownloading()) {
            InstallUtils.setDownloadCallBack(downloadCallBack);
        }
    }

    private void installApk(final String apkDownloadPath) {


        // Finishing comes before installAPK, so the prompt is already closing when installation
        // begins.
        context.finish();
        InstallUtils.installAPK(context, apkDownloadPath, new InstallUtils.InstallCallBack() {


            @Override
            public void onSuccess() {
                Toast.makeText(context, "正在安装程序", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Exception e) {

                txt_progress.setText("安装失败:" + e.toString());
            }
        });

    }

    private void initCallBack() {
        downloadCallBack = new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
                txt_progress.setText("开始更新");
                // Hiding btn_not once downloading starts stops an optional update from being
                // dismissed mid-download.
                btn_not.setVisibility(View.GONE);
            }

            @Override
            public void onComplete(String path) {
                apkDownloadPath = path;
                txt_progress.setText("下载成功");
                // Install permission is checked only after the file is downloaded; if it is
                // denied, a dialog offers to open the settings screen, and granting there leads to
                // the same installApk call.
                InstallUtils.checkInstallPermission(context, new InstallUtils.InstallPermissionCallBack() {
                    @Override
                    public void onGranted() {
                        installApk(apkDownloadPath);
                    }

                    @Override
                    public void onDenied() {
                        new AlertDialog.Builder(context)
                                .setTitle("温馨提示")
                                .setMessage("必须授权才能安装APK，请设置允许安装")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        InstallUtils.openInstallPermissionSetting(context, new InstallUtils.InstallPermissionCallBack() {
                                            @Override
                                            public void onGranted() {
                                                installApk(apkDownloadPath);
                                            }

                                            @Override
                                            public void onDenied() {
                                                Toast.makeText(context, "不允许安装咋搞？强制更新就退出应用程序吧！", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                })
                                .create()
                                .show();

                    }
                });
            }

            @Override
            public void onLoading(long total, long current) {
                // current is multiplied by 100 before the long division, so the percentage
                // survives: 500,000 of 2,000,000 bytes gives 50,000,000 / 2,000,000 = 50, while
                // dividing first would give 0.
                int progress = (int) (current * 100 / total);
                txt_progress.setText("更新中..." + progress + "%");
            }

            @Override
            public void onFail(Exception e) {
                // The confirm button becomes clickable again for a retry, while the updating
                // layout stays visible showing the error text.
                btn_yes.setClickable(true);
                txt_progress.setText("下载失败:" + e.toString());
            }

            @Override
            public void cancle() {
                btn_yes.setClickable(true);
                txt_progress.setText("下载取消");
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }




}
