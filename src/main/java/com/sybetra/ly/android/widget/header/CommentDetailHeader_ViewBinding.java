/*
 * Assigns each of CommentDetailHeader's ten bound fields from a source view and clears them on
 * unbind. Every lookup requires the id to exist with the stated class, so a layout missing any of
 * them fails in the constructor, not later.
 */
package com.sybetra.ly.android.widget.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;

/**
 * 评论详情头部
 */
public class CommentDetailHeader_ViewBinding implements Unbinder {
    private CommentDetailHeader target;

    @UiThread
    public CommentDetailHeader_ViewBinding(CommentDetailHeader target) {
        // Uses the header as its own source, as when ButterKnife binds the inflated header view.
        this(target, target);
    }

    @UiThread
    public CommentDetailHeader_ViewBinding(CommentDetailHeader target, View source) {
        this.target = target;

        // The fields used by the header's click listeners, such as lyZ and tvCount, must be set
        // here before init wires them.
        target.lyZ = Utils.findRequiredViewAsType(source, R.id.ly_z, "field 'lyZ'", LinearLayout.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivZ = Utils.findRequiredViewAsType(source, R.id.iv_z, "field 'ivZ'", ImageView.class);
        target.tvZ = Utils.findRequiredViewAsType(source, R.id.tv_z, "field 'tvZ'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDetailHeader target = this.target;
        // A second unbind throws because the first call already set the target to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lyZ = null;
        target.ivHeader = null;
        target.tvNickName = null;
        target.tvComment = null;
        target.tvFrom = null;
        target.tvTime = null;
        target.ivZ = null;
        target.tvZ = null;
        target.tvCount = null;
        target.ivShare = null;
    }
}
