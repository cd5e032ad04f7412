/*
 * Shows four notification switches filled from the locally cached user message, and saves the
 * whole set to the server whenever any one is toggled. initViews reads the cache and sets each
 * switch before attaching any listener, so the initial setChecked calls do not trigger saves. Each
 * listener builds a request carrying all four flags. saveMessage adds the remaining fields from
 * the cached snapshot and sends the request; on success it writes the four flags back to the cache
 * and shows a toast.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.request.MineSavePrivacyReq;
import com.sybetra.ly.android.response.MineUserMessageRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.PrefsHelper;

/**
 * 消息设置
 */
public class MessageSettingActivity extends BaseActivity {

    /**
     * The switches map to flags as follows: friend_sw to isNotifi, fans_sw to isAtten, dot_sw to
     * isLike and notice_sw to isComment. Every listener and saveMessage rely on this mapping.
     */
    @BindView(R.id.friend_sw)
    Switch mFriendSw;
    @BindView(R.id.fans_sw)
    Switch mFansSw;
    @BindView(R.id.dot_sw)
    Switch mDotSw;
    @BindView(R.id.notice_sw)
    Switch mNoticeSw;

    //启动
    public static void startActivity(Activity context) {
        context.startActivity(new Intent(context, MessageSettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_setting;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setTitle("消息设置")
                .setBack(0);
        // Read once, and this snapshot is reused by every later save. userSettingDTO is
        // dereferenced without a check, so the cache must already hold a message with settings
        // when this screen opens.
        final MineUserMessageRes res = PrefsHelper.getUserMessage(this);
        mFriendSw.setChecked(res.userSettingDTO.isNotifi);
        mFansSw.setChecked(res.userSettingDTO.isAtten);
        mDotSw.setChecked(res.userSettingDTO.isLike);
        mNoticeSw.setChecked(res.userSettingDTO.isComment);
        mFriendSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the toggled flag comes from isChecked; the other three are read from the
                // switches at the moment of the click.
                MineSavePrivacyReq save = new MineSavePrivacyReq();
                save.isNotifi = isChecked;
                save.isComment = mNoticeSw.isChecked();
                save.isAtten = mFansSw.isChecked();
                save.isLike = mDotSw.isChecked();
                saveMessage(save, res);
            }
        });
        mNoticeSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MineSavePrivacyReq save = new MineSavePrivacyReq();
                save.isComment = isChecked;
                save.isAtten = mFansSw.isChecked();
                save.isLike = mDotSw.isChecked();
                save.isNotifi = mFriendSw.isChecked();
                saveMessage(save, res);
            }
        });
        mFansSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For example, turning fans_sw off while the other three are on sends isAtten
                // false and isLike, isNotifi and isComment true.
                MineSavePrivacyReq save = new MineSavePrivacyReq();
                save.isAtten = isChecked;
                save.isLike = mDotSw.isChecked();
                save.isNotifi = mFriendSw.isChecked();
                save.isComment = mNoticeSw.isChecked();
                saveMessage(save, res);
            }
        });
        mDotSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MineSavePrivacyReq save = new MineSavePrivacyReq();
                save.isLike = isChecked;
                save.isNotifi = mFriendSw.isChecked();
                save.isComment = mNoticeSw.isChecked();
                save.isAtten = mFansSw.isChecked();
                saveMessage(save, res);
            }
        });
    }

    /**
     * The id and both privacy fields come from the snapshot taken in initViews, so each request
     * carries them alongside the four flags.
     */
    private void saveMessage(final MineSavePrivacyReq save, final MineUserMessageRes res) {
        save.id = res.userSettingDTO.id;
        save.pricacy = res.userSettingDTO.pricacy;
        save.pricacyTime = res.userSettingDTO.pricacyTime;
        addSubscription(MonitorApi.getInstance().saveInfoAndPrivacy(save), new BaseObserver<Void>(this) {
            @Override
            protected void onSuccess(Void baseRes) {
                // Re-reads the cache instead of using the captured snapshot. Only the four flags
                // are overwritten, so anything else written to the cache since the screen opened
                // is kept.
                MineUserMessageRes res = PrefsHelper.getUserMessage(MessageSettingActivity.this);
                res.userSettingDTO.isAtten = save.isAtten;
                res.userSettingDTO.isComment = save.isComment;
                res.userSettingDTO.isLike = save.isLike;
                res.userSettingDTO.isNotifi = save.isNotifi;
                PrefsHelper.setUserMessage(MessageSettingActivity.this, res);
                CToast.showShort(MessageSettingActivity.this, "操作成功");
            }
        });
    }

    @Override
    protected void initData() {

    }
}
