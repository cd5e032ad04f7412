/*
 * Fills every view field of NewsDetailHeader from a source view in one pass and clears them all on
 * unbind. No listeners are set, so unbind only sets the fields to null.
 */
package com.sybetra.ly.android.widget.header;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.widget.MWebView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsDetailHeader_ViewBinding implements Unbinder {
  private NewsDetailHeader target;

  @UiThread
  public NewsDetailHeader_ViewBinding(NewsDetailHeader target) {
    // The header itself is the source, so its inflated children must already be present when this
    // runs.
    this(target, target);
  }

  @UiThread
  public NewsDetailHeader_ViewBinding(NewsDetailHeader target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so a
    // layout lacking any of these eighteen views fails at bind time.
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", MWebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lyAd = Utils.findRequiredViewAsType(source, R.id.ly_ad, "field 'lyAd'", LinearLayout.class);
    target.lyRelated = Utils.findRequiredViewAsType(source, R.id.ly_related, "field 'lyRelated'", LinearLayout.class);
    target.lyRelatedContent = Utils.findRequiredViewAsType(source, R.id.ly_related_content, "field 'lyRelatedContent'", LinearLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.tvAdDes = Utils.findRequiredViewAsType(source, R.id.tv_ad_des, "field 'tvAdDes'", TextView.class);
    target.tvAdDetail = Utils.findRequiredViewAsType(source, R.id.tv_ad_detail, "field 'tvAdDetail'", TextView.class);
    target.tvVoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_vote_title, "field 'tvVoteTitle'", TextView.class);
    target.tvVote = Utils.findRequiredViewAsType(source, R.id.tv_vote, "field 'tvVote'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvCommentTips = Utils.findRequiredViewAsType(source, R.id.tv_comment_tips, "field 'tvCommentTips'", TextView.class);
    // rvVote must be bound before NewsDetailHeader's initVote sets its layout manager and adapter.
    target.rvVote = Utils.findRequiredViewAsType(source, R.id.rv_vote, "field 'rvVote'", RecyclerView.class);
    target.lyVote = Utils.findRequiredViewAsType(source, R.id.ly_vote, "field 'lyVote'", LinearLayout.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    // The container that loadHtml fills with a fresh web view on each call.
    target.fLayout_web_content = Utils.findRequiredViewAsType(source, R.id.fLayout_web_content, "field 'fLayout_web_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailHeader target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the references are dropped; the views themselves stay in the header's hierarchy.
    target.wv = null;
    target.tvTitle = null;
    target.lyAd = null;
    target.lyRelated = null;
    target.lyRelatedContent = null;
    target.ivAd = null;
    target.tvAdDes = null;
    target.tvAdDetail = null;
    target.tvVoteTitle = null;
    target.tvVote = null;
    target.tvCount = null;
    target.tvCommentTips = null;
    target.rvVote = null;
    target.lyVote = null;
    target.tvAuthor = null;
    target.tvTime = null;
    target.ivHeader = null;
    target.fLayout_web_content = null;
  }
}
