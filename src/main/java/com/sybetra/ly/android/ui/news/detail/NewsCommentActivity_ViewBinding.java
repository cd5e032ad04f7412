/*
 * Connects NewsCommentActivity's six view fields to views found by id, searching the given source
 * view, or the window's decor view when no source is passed. Each lookup is required and typed, so
 * a missing or wrongly typed view fails during construction. unbind nulls those same fields and
 * then calls the parent unbind; calling it a second time throws IllegalStateException.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class NewsCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NewsCommentActivity target;

    @UiThread
    public NewsCommentActivity_ViewBinding(NewsCommentActivity target) {
        // Uses the activity window's decor view as the root for the search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsCommentActivity_ViewBinding(NewsCommentActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewsCommentActivity target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind fails right
        // away.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.tvComment = null;
        target.root = null;
        target.tvSwitch = null;
        target.ivShare = null;
        target.ivWeixin = null;

        super.unbind();
    }
}
