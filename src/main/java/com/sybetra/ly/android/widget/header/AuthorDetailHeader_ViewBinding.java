/*
 * Binds AuthorDetailHeader's annotated fields to views found in a source view, and clears them
 * again. The constructor looks up each id with its expected type and fails when a view is missing
 * or of the wrong class. unbind nulls every field and the target, so a second unbind throws.
 */
package com.sybetra.ly.android.widget.header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AuthorDetailHeader_ViewBinding implements Unbinder {
    private AuthorDetailHeader target;

    @UiThread
    public AuthorDetailHeader_ViewBinding(AuthorDetailHeader target) {
        // The header is its own view source, matching the ButterKnife.bind call on the inflated
        // header.
        this(target, target);
    }

    @UiThread
    public AuthorDetailHeader_ViewBinding(AuthorDetailHeader target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", CircleImageView.class);
        target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvMyAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_my_attention_count, "field 'tvMyAttentionCount'", TextView.class);
        target.tvAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tvAttentionCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthorDetailHeader target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind hit the exception above.
        this.target = null;

        target.iv = null;
        target.tvAttention = null;
        target.tvTitle = null;
        target.tvTip = null;
        target.tvMyAttentionCount = null;
        target.tvAttentionCount = null;
    }
}
