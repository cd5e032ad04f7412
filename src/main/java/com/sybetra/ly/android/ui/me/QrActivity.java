/*
 * Shows the user's QR image and invite code, both taken from a MineHomeRes passed in the intent.
 * The action button opens a share board limited to four platforms; choosing one shares a web link
 * built from the same object and records a share count. The sub-action opens the invite record
 * list, and a long press saves the QR image to the gallery once write-storage permission is held.
 * mParams is set only in initExtra and is read without null checks by initViews and setShareClick.
 */
package com.sybetra.ly.android.ui.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.MineHomeRes;
import com.sybetra.ly.android.ui.base.ShareBaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.GlobalMethod;
import com.sybetra.ly.android.util.UIUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class QrActivity extends ShareBaseActivity {

    @BindView(R.id.root)
    ConstraintLayout mRootView;
    @BindView(R.id.qr_image)
    ImageView qrImageView;
    @BindView(R.id.invitation)
    TextView mInvitationTv;

    /**
     * The profile data received from the caller under "extra_params".
     */
    private MineHomeRes mParams;

    /**
     * This uses the same login guard as the other screens, with request code 1003. The params
     * travel as a Serializable extra.
     */
    public static void startActivity(Activity activity, MineHomeRes params) {
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.showForResult(activity, 1003);
            return;
        }
        Intent intent = new Intent(activity, QrActivity.class);
        intent.putExtra("extra_params", params);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setBack(0).setAction("分享").setSubAction("邀请记录");
        // If the permission is already held, the image is saved at once. Otherwise a request is
        // made with PERMISSION_CODE, and after it is granted EasyPermissions calls saveImage
        // through its annotation. Returning true consumes the long press.
        mRootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (EasyPermissions.hasPermissions(QrActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    saveImage();
                } else {
                    EasyPermissions.requestPermissions(QrActivity.this, "访问SD卡", PERMISSION_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                return true;
            }
        });
        //加载个人二维码
        GlideUtil.loadImageCenterCrop(this, mParams.qrUrl, qrImageView, R.drawable.holder_large_image, R.drawable.holder_large_image);
        mInvitationTv.setText("我的邀请码：" + mParams.inviteCodeHost);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                openShareAction();
            }
        });
        tvSubAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转页面
                startActivity(new Intent(QrActivity.this, InviteRecordListActivity.class));
            }
        });
    }

    @Override
    public void setShareDisplayList(ShareAction shareAction) {
        shareAction.setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.SINA
        );
    }

    @Override
    public void setShareClick(SnsPlatform snsPlatform, SHARE_MEDIA platform, ShareAction shareAction) {
        // The share count is recorded before the share is built, for whichever platform was
        // picked.
        GlobalMethod.qrShareCount(this);//邀请分享统计
        UMWeb umWeb = new UMWeb(mParams.shareUrl);
        umWeb.setTitle(mParams.shareTitle);//标题
        umWeb.setDescription(mParams.shareContent);//描述
        // The thumbnail is built from the sharePic value, and the link, title and description come
        // from the matching share fields.
        umWeb.setThumb(new UMImage(this, mParams.sharePic));//缩略图
        new ShareAction(this)
                .withMedia(umWeb)
                .setPlatform(platform)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * This screen reports empty strings for both the data id and the data type.
     */
    @Override
    public String getDataId() {
        return "";
    }

    @Override
    public String getDataType() {
        return "";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {
        mParams = (MineHomeRes) getIntent().getSerializableExtra("extra_params");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr;
    }

    private static final int PERMISSION_CODE = 10001;

    @AfterPermissionGranted(PERMISSION_CODE)
    private void saveImage() {
        //保存图片
        Bitmap bitmap = UIUtil.view2Bitmap(qrImageView);
        if (bitmap != null) {
            // MediaStore returns the new image's content URI as a string, or null when the insert
            // fails.
            String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "二维码", "二维码");
            if (url == null) {
                CToast.showLong(this, "保存失败！");
                return;
            }
            // 最后通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(url)));
            CToast.showLong(this, "保存成功！");
        } else {
            CToast.showLong(this, "保存失败！");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results are forwarded so that EasyPermissions can run the annotated saveImage when
        // the request code matches and access is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
