/*
 * Binds the detail activity's views with Butter Knife. The constructor looks up the required
 * recycler and refresh views into the activity's fields and sends clicks on comment and iv_share
 * to comment() and share() through debouncing listeners. unbind clears those fields and listeners
 * before the base class unbinds, and it may run only once.
 */
package com.sybetra.ly.android.ui.wq;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class TopicCommentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    private TopicCommentDetailActivity target;

    private View commentView;
    private View shareView;

    @UiThread
    public TopicCommentDetailActivity_ViewBinding(TopicCommentDetailActivity target) {
        // Uses the window's decor view, so ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicCommentDetailActivity_ViewBinding(final TopicCommentDetailActivity target, View source) {
        super(target, source);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        commentView = Utils.findRequiredView(source, R.id.comment, "method 'comment'");
        // The debouncing listener ignores a click that follows another too closely.
        commentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.comment();
            }
        });
        shareView = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
    }


    @Override
    public void unbind() {
        TopicCommentDetailActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here instead of clearing
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        commentView.setOnClickListener(null);
        commentView = null;

        shareView.setOnClickListener(null);
        shareView = null;

        super.unbind();
    }
}
