/*
 * Binds the four Switch views of MessageSettingActivity's layout to its fields by id. The
 * constructor fails with an exception if any of them is missing or is not a Switch. unbind nulls
 * the fields again and may run only once.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

/**
 * 消息设置
 *
 */

public class MessageSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MessageSettingActivity mTarget;

    @UiThread
    public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
        // With no source given, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageSettingActivity_ViewBinding(MessageSettingActivity target, View source) {
        super(target, source);
        this.mTarget = target;

        target.mFriendSw = Utils.findRequiredViewAsType(source, R.id.friend_sw, "field 'mFriendSw'", Switch.class);
        target.mFansSw = Utils.findRequiredViewAsType(source, R.id.fans_sw, "field 'mFansSw'", Switch.class); // 粉丝
        target.mDotSw = Utils.findRequiredViewAsType(source, R.id.dot_sw, "field 'mDotSw'", Switch.class); // 赞
        target.mNoticeSw = Utils.findRequiredViewAsType(source, R.id.notice_sw, "field 'mNoticeSw'", Switch.class); // 通知
    }

    @Override
    public void unbind() {
        MessageSettingActivity target = mTarget;
        // mTarget doubles as the bound flag: after the first unbind it is null, and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.mFriendSw = null;
        target.mFansSw = null;
        target.mDotSw = null;
        target.mNoticeSw = null;

        super.unbind();
    }
}
