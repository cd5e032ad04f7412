/*
 * Connects the views of a MeFragment's layout to the fragment. The constructor looks up each
 * required view by its id, stores the typed ones in the fragment's fields, and gives each
 * clickable view a listener that calls one of the fragment's handler methods. A missing id or a
 * wrong view type stops the constructor with an exception. Each clickable view is also kept in a
 * field of this class so unbind can detach its listener later. unbind may run only once;
 * afterwards the fragment fields set here are null.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.viewpagerindicator.CirclePageIndicator;

public class MeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it, and unbind checks it
   * for null to detect a second call.
   */
  private MeFragment target;

  /**
   * Each View field from here on holds a view that received a click listener. It is kept only so
   * unbind can remove that listener, and several of these views get no field in the fragment at
   * all.
   */
  private View userLevelView;

  private View userImageClickView;

  private View qrClickView;

  private View userSettingView;

  private View mineRewardView;

  private View mineRewardInviteView;

  private View minePointView;

  private View minePublicView;

  private View mineCareView;

  private View mineFanView;

  private View praiseView;

  private View mineLevelView;

  private View mineCampaignView;

  private View mineCheapView;

  private View mineMessageView;

  private View feedBackView;

  private View mineSettingView;

  private View mineQaView;

  private View mineHistoryView;

  private View mineCertificationView;

  private View mineBrokeView;

  private View mineCommentView;

  private View mineRegisteredView;

  private View collectView;

  private View ticketView;

  /**
   * Must run on the main thread once the fragment's view hierarchy exists, because every id below
   * is searched for in source. The base binding's constructor runs first, as Java requires.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a typed field and a listener. It holds the untyped view
    // long enough to cast it, remember it for unbind and attach the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent from source or the view is not of the given class. A layout change that drops or
    // retypes a view therefore fails here, not later through a null field.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTv'", TextView.class);
    // Fetched untyped first because the view serves both as a field and as a click target. The
    // quoted text names both the field and the method, so the error message covers both uses.
    view = Utils.findRequiredView(source, R.id.user_level, "field 'userLevelTv' and method 'turnToLevel'");
    target.userLevelTv = Utils.castView(view, R.id.user_level, "field 'userLevelTv'", TextView.class);
    userLevelView = view;
    // DebouncingOnClickListener ignores a click that follows an accepted one before clicks are
    // re-enabled on the main thread, so a fast double tap calls the handler once. The anonymous
    // listener captures target, which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToLevel();
      }
    });
    target.publicValueTv = Utils.findRequiredViewAsType(source, R.id.public_value, "field 'publicValueTv'", TextView.class);
    target.careValueTv = Utils.findRequiredViewAsType(source, R.id.care_value, "field 'careValueTv'", TextView.class);
    target.fanValueTv = Utils.findRequiredViewAsType(source, R.id.fans_value, "field 'fanValueTv'", TextView.class);
    target.praiseValueTv = Utils.findRequiredViewAsType(source, R.id.praise_value, "field 'praiseValueTv'", TextView.class);
    // The avatar and the settings text below both call turnUserSetting, so either one triggers the
    // same handler. Renaming that handler means updating both bindings.
    view = Utils.findRequiredView(source, R.id.user_image, "field 'userImageView' and method 'turnUserSetting'");
    target.userImageView = Utils.castView(view, R.id.user_image, "field 'userImageView'", ImageView.class);
    userImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnUserSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_image, "field 'qrImageView' and method 'turnToQr'");
    target.qrImageView = Utils.castView(view, R.id.qr_image, "field 'qrImageView'", ImageView.class);
    qrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToQr();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting, "field 'userSettingTv' and method 'turnUserSetting'");
    target.userSettingTv = Utils.castView(view, R.id.user_setting, "field 'userSettingTv'", TextView.class);
    userSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnUserSetting();
      }
    });
    // These four views are stored as fields only, and no listener is attached to them here.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lLayout_menu = Utils.findRequiredViewAsType(source, R.id.lLayout_menu, "field 'lLayout_menu'", LinearLayout.class);
    target.viewpager_menu = Utils.findRequiredViewAsType(source, R.id.viewpager_menu, "field 'viewpager_menu'", ViewPager.class);
    target.circlePageIndicator_menu = Utils.findRequiredViewAsType(source, R.id.circlePageIndicator_menu, "field 'circlePageIndicator_menu'", CirclePageIndicator.class);
    // The reward, invite and point rows are stored as RelativeLayout fields and are also made
    // clickable. castView throws if the layout declares any of them as another type.
    view = Utils.findRequiredView(source, R.id.mine_reward, "field 'mine_reward' and method 'toMyReward'");
    target.mine_reward = Utils.castView(view, R.id.mine_reward, "field 'mine_reward'", RelativeLayout.class);
    mineRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyReward();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_reward_invite, "field 'mine_reward_invite' and method 'toMyRewardInvite'");
    target.mine_reward_invite = Utils.castView(view, R.id.mine_reward_invite, "field 'mine_reward_invite'", RelativeLayout.class);
    mineRewardInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyRewardInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_point, "field 'mine_point' and method 'toPoint'");
    target.mine_point = Utils.castView(view, R.id.mine_point, "field 'mine_point'", RelativeLayout.class);
    minePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPoint();
      }
    });
    // Bound as a plain View with no cast and no listener, so any view type at this id is accepted.
    target.view_mine_reward_dot = Utils.findRequiredView(source, R.id.view_mine_reward_dot, "field 'view_mine_reward_dot'");
    // From here to the end, views are bound for clicks only. The quoted text names just the
    // method, the fragment gets no field, and this class's field is the only reference kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.mine_public, "method 'turnToPublish'");
    minePublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToPublish();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_care, "method 'turnToCare'");
    mineCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToCare();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fan, "method 'turnToFan'");
    mineFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToFan();
      }
    });
    view = Utils.findRequiredView(source, R.id.praise, "method 'showPraise'");
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPraise();
      }
    });
    // This is the second binding of turnToLevel, after the user_level text above, so the level row
    // and the level text run the same handler.
    view = Utils.findRequiredView(source, R.id.mine_level, "method 'turnToLevel'");
    mineLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_campaign, "method 'turnToCampaign'");
    mineCampaignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToCampaign();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_cheap, "method 'turnToCheap'");
    mineCheapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToCheap();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_message, "method 'turnToMessage'");
    mineMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back_rl, "method 'turnToFeedback'");
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_rl, "method 'turnToSetting'");
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_qa, "method 'turnToQa'");
    mineQaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToQa();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_history, "method 'turnToHistory'");
    mineHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_certification, "method 'turnToCertification'");
    mineCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToCertification();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_broke, "method 'turnToBroke'");
    mineBrokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToBroke();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_comment, "method 'turnToComment'");
    mineCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_registered, "method 'turnToRegistered'");
    mineRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToRegistered();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'collect'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ticket, "method 'ticket'");
    ticketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ticket();
      }
    });
  }

  /**
   * Releases the bindings in a fixed order. It marks this binding cleared and nulls the fragment
   * fields set by the constructor. It then detaches every listener, so the views no longer reach
   * the fragment through the captured target, and finally lets the base binding release its part.
   */
  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second call throws instead of passing silently, because the target field is the only
    // record that the bindings are live. The local copy keeps the fragment usable for the rest of
    // this method after the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.userNameTv = null;
    target.userLevelTv = null;
    target.publicValueTv = null;
    target.careValueTv = null;
    target.fanValueTv = null;
    target.praiseValueTv = null;
    target.userImageView = null;
    target.qrImageView = null;
    target.userSettingTv = null;
    target.swipeRefreshLayout = null;
    target.lLayout_menu = null;
    target.viewpager_menu = null;
    target.circlePageIndicator_menu = null;
    target.mine_reward = null;
    target.mine_reward_invite = null;
    target.mine_point = null;
    target.view_mine_reward_dot = null;

    // The constructor either sets every one of these view fields or throws, so on the first unbind
    // each is non-null and needs no check before its listener is removed.
    userLevelView.setOnClickListener(null);
    userLevelView = null;
    userImageClickView.setOnClickListener(null);
    userImageClickView = null;
    qrClickView.setOnClickListener(null);
    qrClickView = null;
    userSettingView.setOnClickListener(null);
    userSettingView = null;
    mineRewardView.setOnClickListener(null);
    mineRewardView = null;
    mineRewardInviteView.setOnClickListener(null);
    mineRewardInviteView = null;
    minePointView.setOnClickListener(null);
    minePointView = null;
    minePublicView.setOnClickListener(null);
    minePublicView = null;
    mineCareView.setOnClickListener(null);
    mineCareView = null;
    mineFanView.setOnClickListener(null);
    mineFanView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    mineLevelView.setOnClickListener(null);
    mineLevelView = null;
    mineCampaignView.setOnClickListener(null);
    mineCampaignView = null;
    mineCheapView.setOnClickListener(null);
    mineCheapView = null;
    mineMessageView.setOnClickListener(null);
    mineMessageView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    mineQaView.setOnClickListener(null);
    mineQaView = null;
    mineHistoryView.setOnClickListener(null);
    mineHistoryView = null;
    mineCertificationView.setOnClickListener(null);
    mineCertificationView = null;
    mineBrokeView.setOnClickListener(null);
    mineBrokeView = null;
    mineCommentView.setOnClickListener(null);
    mineCommentView = null;
    mineRegisteredView.setOnClickListener(null);
    mineRegisteredView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    ticketView.setOnClickListener(null);
    ticketView = null;

    // super.unbind runs last, after this class has released every view and listener it bound.
    super.unbind();
  }
}
