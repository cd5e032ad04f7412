/*
 * Shows a summary of like and comment notices, each with a count badge and a time, and opens the
 * matching screen when its row is tapped. The fetch runs on every resume and again when the empty
 * layout's error action is tapped; both go through loadData. On success, loadData fills the bound
 * views from the response.
 */
package com.sybetra.ly.android.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.NoticeResponse;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.util.ConvertUtil;
import com.sybetra.ly.android.util.DateUtil;
import com.sybetra.ly.android.widget.BadgeView;
import com.sybetra.ly.android.widget.EmptyLayout;

public class NoticeMessageFragment extends BaseFragment {

  @BindView(R.id.like_time)
  TextView likeTime;
  @BindView(R.id.like_num)
  BadgeView likeNum;
  @BindView(R.id.like_content)
  TextView likeContent;
  @BindView(R.id.comment_count)
  BadgeView commentCount;
  @BindView(R.id.rl_comment)
  RelativeLayout rlComment;
  @BindView(R.id.comment_time)
  TextView commentTime;
  @BindView(R.id.comment_content)
  TextView commentContent;
  @BindView(R.id.rl_like)
  RelativeLayout rlLike;
  @BindView(R.id.empty_layout)
  EmptyLayout emptyView;


  public static NoticeMessageFragment getInstance() {
    return new NoticeMessageFragment();
  }

  @Override
  protected void initExtra() {

  }

  @Override
  protected void initViews(View view, Bundle savedInstanceState) {
    initAdapter();
  }

  private void initAdapter() {
    // The error action on the empty layout repeats the notice request; the second listener
    // argument is passed as null.
    emptyView.setErrorClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        initLoad();
      }
    }, null);
  }

  @Override
  protected void initData() {

  }

  private void initLoad() {
    loadData();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloading here refreshes the counts each time the fragment resumes, for example after
    // returning from the like or comment screens.
    initLoad();
  }

  private void loadData() {
    BaseObserver<NoticeResponse> observer = new BaseObserver<NoticeResponse>(getActivity(), emptyView) {
      @Override
      protected void onSuccess(NoticeResponse t) {
        // A missing notice group is replaced with an empty bean, so the lines below can read its
        // fields without a null check.
        if (t.likeNotice ==  null) t.likeNotice = new NoticeResponse.LikeNoticeBean();
        if (t.commentNotice == null) t.commentNotice = new NoticeResponse.CommentNoticeBean();

        likeNum.setText(t.likeNotice.likeNum);
        // The badge shows only for a positive count: a likeNum of "3" shows it, and "0" hides it.
        likeNum.setVisibility(ConvertUtil.parseInt(t.likeNotice.likeNum) > 0 ? View.VISIBLE : View.GONE);
        likeContent.setText(t.likeNotice.name);
        // The pattern letters, read as SimpleDateFormat letters, give an am/pm marker followed by
        // a 12-hour time.
        likeTime.setText(DateUtil.getDate(t.likeNotice.likeTime, "a hh:mm"));

        commentCount.setText(t.commentNotice.commentNum);
        commentTime.setText(DateUtil.getDate(t.commentNotice.commentTime, "a hh:mm"));
        commentCount.setVisibility(ConvertUtil.parseInt(t.commentNotice.commentNum) <= 0 ? View.GONE : View.VISIBLE);
      }
    };
    // The request and its observer go to the base fragment's subscription handling, and the
    // observer is also given emptyView.
    addSubscription(MonitorApi.getInstance().getNotice(), observer);
  }

  @OnClick(R.id.like_rl)
  public void turnToLike() {
    AwesomeActivity.startActivity(getActivity());
  }

  @OnClick(R.id.comment_rl)
  public void turnToComment() {
    ToMeCommentActivity.show(getActivity());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_notice_message;
  }
}
