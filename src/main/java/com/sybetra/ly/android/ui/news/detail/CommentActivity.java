/*
 * Full-screen comment box with an emoji panel, drawn over an empty area that closes the screen
 * when touched. The ReplyReq comes from the intent, along with an optional newsId. The hint
 * depends on whether the reply is aimed at a user. Switching between keyboard and panel is handled
 * by the kpswitch utilities, and the keyboard opens shortly after creation. Sending writes the
 * text into the ReplyReq, calls MonitorApi.reply, and on success posts a CommentEvent on the
 * default EventBus and closes; subclasses replace initExtra, initHide and sendComment to reuse the
 * same screen.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.emjo.DefaultEmojiconDatas;
import com.sybetra.ly.android.emjo.EaseEmojiconGroupEntity;
import com.sybetra.ly.android.emjo.Emojicon;
import com.sybetra.ly.android.emjo.widget.EaseEmojiconMenu;
import com.sybetra.ly.android.emjo.widget.EaseEmojiconMenuBase;
import com.sybetra.ly.android.event.CommentEvent;
import com.sybetra.ly.android.request.ReplyReq;
import com.sybetra.ly.android.response.ReplyRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.CToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论
 */

public class CommentActivity extends BaseActivity {

    @BindView(R.id.v_empty)
    View vEmpty;
    @BindView(R.id.ed_comment)
    EditText edComment;
    @BindView(R.id.iv_emjo)
    ImageView ivEmjo;
    @BindView(R.id.panel_root)
    KPSwitchFSPanelLinearLayout panel;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.menu)
    EaseEmojiconMenu menu;

    /**
     * Required here: initHide reads beUserId and beUserName from it, and sendComment writes the
     * text into details.
     */
    private ReplyReq replyReq;

    /**
     * Null when the screen was started by the two-argument show; it is passed on unchanged in the
     * CommentEvent.
     */
    private String newsId;

    public static void show(Context context, ReplyReq replyReq) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("replyReq", replyReq);
        context.startActivity(intent);
    }

    public static void show(Context context, ReplyReq replyReq, String newsId) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("replyReq", replyReq);
        intent.putExtra("newsId", newsId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initExtra() {
        // Both show overloads put "replyReq", so the extras bundle exists; "newsId" is read only
        // when present.
        replyReq = (ReplyReq) getIntent().getExtras().get("replyReq");
        if (getIntent().getExtras().containsKey("newsId")) {
            newsId = getIntent().getExtras().getString("newsId");
        }
    }

    @Override
    protected void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initHide();
        initEmojicon();
        // Lets the panel follow the soft keyboard's height and visibility.
        KeyboardUtil.attach(this, panel);
        CommentActivity activity = this;
        // ivEmjo toggles between the emoji panel and the keyboard; the text box loses focus while
        // the panel shows and gets it back when the keyboard returns.
        KPSwitchConflictUtil.attach(panel, ivEmjo, edComment, (view1, switchToPanel) -> {
            if (switchToPanel) {
                edComment.clearFocus();
            } else {
                edComment.requestFocus();
            }
        });
        // ACTION_DOWN on the empty area closes the screen; returning false leaves the touch
        // unconsumed.
        vEmpty.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                activity.finish();
            }
            return false;
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Focus and the keyboard are requested 300 ms after post-create, once the views are
        // attached, so typing can start without a tap.
        edComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                edComment.requestFocus();
                edComment.performClick();
                KPSwitchConflictUtil.showKeyboard(panel, edComment);
            }
        }, 300);
    }

    private void initEmojicon() {
        List<EaseEmojiconGroupEntity> emojiconGroupList = new ArrayList<>();
        // One group, with ee_01 as its icon and DefaultEmojiconDatas as its contents; with a
        // single group the tab bar is hidden.
        EaseEmojiconGroupEntity dataGroupEntity = new EaseEmojiconGroupEntity(R.drawable.ee_01, Arrays.asList(DefaultEmojiconDatas.getData()));
        emojiconGroupList.add(dataGroupEntity);

        menu.init(emojiconGroupList);
        menu.setTabBarVisibility(false);

        // 表情listener
        menu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(Emojicon emojicon) {
                // append adds the emoji text at the end of the box, not at the cursor.
                edComment.append(emojicon.getEmojiText());
            }

            @Override
            public void onDeleteImageClicked() {
                onEmojiconDeleteEvent();
            }
        });
    }

    public void onEmojiconDeleteEvent() {
        if (!TextUtils.isEmpty(edComment.getText())) {
            // Sends a synthetic delete key, so the box removes text before the cursor just as a
            // soft-keyboard backspace would; an empty box is skipped.
            KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            edComment.dispatchKeyEvent(event);
        }
    }

    protected void initHide() {
        // An empty beUserId means a top-level comment; otherwise the hint names the person being
        // answered, e.g. beUserName "A" gives "回复A:".
        if (TextUtils.isEmpty(replyReq.beUserId)) {
            edComment.setHint("优质评论将会优先展示");
        } else {
            edComment.setHint("回复" + replyReq.beUserName + ":");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Records whether the keyboard was showing, so the panel and keyboard state can be
        // restored when the screen comes back.
        panel.recordKeyboardStatus(getWindow());
    }


    @Override
    public void finish() {
        super.finish();
        // Runs after finish so the screen closes with no exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On key-up of Back, an open panel or keyboard is hidden and the event is consumed; only
        // once the panel is GONE does Back fall through to default handling and close the screen.
        if (event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (panel.getVisibility() != View.GONE) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(panel);
                return true;
            }

        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_emjo, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Nothing to do here; the panel toggle for this button comes from
            // KPSwitchConflictUtil.attach in initViews.
            case R.id.iv_emjo:
                break;
            case R.id.tv_send:
                sendComment();
                break;
        }
    }

    protected void sendComment() {
        String content = edComment.getText().toString();
        // Only an empty string is refused; text made only of spaces is sent.
        if (TextUtils.isEmpty(content)) {
            CToast.showShort(this, "请输入评论内容");
            return;
        }
        // Writes into the request object received from the intent; it is then reused for the event
        // in noticeReply.
        replyReq.details = content;
        showWaitDialog();
        BaseObserver<ReplyRes> replyResObserver = new BaseObserver<ReplyRes>(this, false, true) {
            @Override
            protected void onSuccess(ReplyRes replyRes) {
                // The wait dialog is closed on both success and failure.
                hideWaitDialog();
                // The event is posted before finish, so listeners get it while this screen is
                // still closing.
                noticeReply(replyRes);
                finish();
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {
                hideWaitDialog();
            }
        };
        addSubscription(MonitorApi.getInstance().reply(replyReq), replyResObserver);
    }

    /**
     * Listeners on the default EventBus receive the server's ReplyRes together with the parent id,
     * data type and news id of the request.
     */
    private void noticeReply(ReplyRes replyRes) {
        CommentEvent commentEvent = new CommentEvent();
        commentEvent.parentId = replyReq.parentId;
        commentEvent.replyRes = replyRes;
        commentEvent.dateType = replyReq.dataType;
        commentEvent.newsId = newsId;
        EventBus.getDefault().post(commentEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
