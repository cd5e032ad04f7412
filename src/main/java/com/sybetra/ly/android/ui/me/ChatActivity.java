/*
 * A private-message screen between the current user and the party given by the chatId and userId
 * extras. History comes from MonitorApi.getChatDetail with lastTime as the cursor. Each message is
 * tagged as mine or other and shown in a ChatAdapter list. Pull-to-refresh asks again using the
 * first item's sendTime. Sending posts the input text and, on success, appends a local bubble and
 * scrolls to it. A keyboard/emoji panel switcher shares the input with an emoji menu, and a back
 * press hides an open panel before it can close the screen.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.mine.ChatAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.emjo.DefaultEmojiconDatas;
import com.sybetra.ly.android.emjo.EaseEmojiconGroupEntity;
import com.sybetra.ly.android.emjo.Emojicon;
import com.sybetra.ly.android.emjo.widget.EaseEmojiconMenu;
import com.sybetra.ly.android.emjo.widget.EaseEmojiconMenuBase;
import com.sybetra.ly.android.model.mine.ChatBean;
import com.sybetra.ly.android.response.ChatDetailResponse;
import com.sybetra.ly.android.response.MineHomeRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.util.DateUtil;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatActivity extends BaseActivity {

    /**
     * Users who are not logged in go to LoginActivity with request code 1003 instead of the chat.
     * Otherwise chatId and userId are passed as extras, which initExtra reads back.
     */
    public static void startActivity(Activity activity, String chatId, String userId) {

        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.showForResult(activity, 1003);
        } else {
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("chatId", chatId);
            intent.putExtra("userId", userId);
            activity.startActivity(intent);
        }
    }

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.content)
    EditText editText;
    @BindView(R.id.panel_root)
    KPSwitchFSPanelLinearLayout panel;
    @BindView(R.id.iv_emjo)
    ImageView ivEmjo;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.menu)
    EaseEmojiconMenu menu;

    ChatAdapter mAdapter;
    private int page = 1;
    private int pageSize = 15;
    /**
     * Checked by initLoad and the refresh listener so they don't start a request while this is
     * true.
     */
    private boolean loading = false;
    /**
     * Cursor sent to getChatDetail. It is "0" on the first load and whenever the list is empty; on
     * refresh it holds the sendTime of the top message.
     */
    private String lastTime = "0";
    /**
     * Inflated in initAdapter and set as the adapter's empty view. Its error type switches between
     * loading and hidden.
     */
    private EmptyLayout emptyView;
    private String mChatId;
    private String userId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("私信").setBack(0);
        initEmojicon();
        // KeyboardUtil ties the panel to this window's keyboard. The conflict helper then switches
        // between the soft keyboard and the emoji panel when ivEmjo is tapped. The callback clears
        // focus from the input when the panel opens and gives it back when the keyboard returns.
        KeyboardUtil.attach(this, panel);
        KPSwitchConflictUtil.attach(panel, ivEmjo, editText, (view, switchToPanel) -> {
            if (switchToPanel) {
                editText.clearFocus();
            } else {

                editText.requestFocus();
            }
        });
        // initLoad, run from initData, uses mAdapter and emptyView, which are created here, so
        // initAdapter has to run first.
        initAdapter();

    }


    @Override
    protected void initData() {
        initLoad();
    }

    @Override
    protected void initWindow() {
        // 只有在Android4.4及其上 这个设置才有效果
        if (Build.VERSION.SDK_INT >= 19) {
            //设置透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    @Override
    protected void initExtra() {

        // Read once here. Both values are passed unchanged to getChatDetail and pushSave.
        mChatId = getIntent().getStringExtra("chatId");
        userId = getIntent().getStringExtra("userId");
    }


    private void initAdapter() {
        // Inflated with no parent because the adapter hosts it as its empty view.
        emptyView = (EmptyLayout) LayoutInflater.from(this)
                .inflate(R.layout.empty_layout, null);
        // Tapping the error view retries the initial load.
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);
        // A down touch on the empty area closes the panel and keyboard. Returning false lets the
        // touch carry on to other handlers.
        emptyView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(panel);
            }
            return false;
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a request is running, the refresh indicator is only reset and no new
                // request starts.
                if (!loading) {
                    //先将LoadMore关闭
                    mAdapter.setEnableLoadMore(false);
                    // When the list is empty this is null, and the cursor falls back to "0", the
                    // same as the first load.
                    ChatBean data = mAdapter.getItem(0);
                    if (data != null) {
                        lastTime = data.sendTime;
                    } else {
                        lastTime = "0";
                    }
                    loadData(true);
                } else {
                    UIUtil.setSwipeRefreshLoadedState(swipeRefreshLayout);
                }
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        // The adapter starts with no data, so the empty view shows until the first response.
        // Load-more stays off, and pull-to-refresh is the only way to request again.
        mAdapter = new ChatAdapter(null);
        mAdapter.setEmptyView(emptyView);
        // The linearLayoutManager field is declared further down. moveToPosition and
        // smoothMoveToPosition read it to find the visible range.
        linearLayoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
    }

    private void initLoad() {
        if (!loading) {
            // Pull-to-refresh is disabled and the loading state is shown before the first request
            // goes out.
            UIUtil.setSwipeRefreshUnEnabled(swipeRefreshLayout);
            mAdapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            loadData(false);
        }

    }

    private void loadData(boolean isRefresh) {

        // The call is registered through addSubscription. isRefresh tells UIUtil.onSuccessForChat
        // or UIUtil.onFailure how to handle the result and the refresh state.
        addSubscription(MonitorApi.getInstance().getChatDetail(mChatId, userId, lastTime), new BaseObserver<ChatDetailResponse>(this) {
            @Override
            protected void onSuccess(ChatDetailResponse chatDetailResponse) {
                // A non-empty creatorId marks the message as sent by the current user; an empty or
                // null one shows it as from the other side. For example, creatorId "" gives
                // OTHER_TYPE.
                for (ChatBean item : chatDetailResponse.list) {
                    if (!TextUtils.isEmpty(item.creatorId)) {
                        item.type = ChatBean.MINE_TYPE;
                    } else {
                        item.type = ChatBean.OTHER_TYPE;
                    }
                }
                UIUtil.onSuccessForChat(isRefresh, mAdapter, swipeRefreshLayout, chatDetailResponse.list, null);
                List<ChatBean> data = mAdapter.getData();
                // After a refresh the list animates to the top. After the first load with more
                // than five messages it jumps to the last one: 12 messages gives
                // moveToPosition(11). With five or fewer the position is left as is.
                if (isRefresh && data.size() > 0) {
                    smoothMoveToPosition(0);
                }
                if (data.size() > 5 && !isRefresh) {
                    moveToPosition(data.size() - 1);
                }
                // The empty view is hidden on both success and failure.
                emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            protected void onFailure(ApiException ex, int code) {
                super.onFailure(ex, code);
                UIUtil.onFailure(isRefresh, swipeRefreshLayout, mAdapter, null);
                emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });

    }

    @OnClick(R.id.send)
    public void send() {
        // Supplies headUrl for the local bubble. It is read when the button is tapped, not when
        // the response arrives.
        MineHomeRes mineHomeRes = PrefsHelper.getUserHeaderMessage(ChatActivity.this);
        // Captured before the request. The bubble and the clear check below then use what was
        // actually sent, even if the user keeps typing.
        final String sentText = editText.getText().toString();
        addSubscription(MonitorApi.getInstance().pushSave(mChatId, userId, sentText), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void aVoid) {
                ChatBean chatBean = new ChatBean();
                //自己
                chatBean.type = ChatBean.MINE_TYPE;
                // The bubble shows the text that was sent, whatever the input holds now.
                chatBean.content = sentText;
                chatBean.creatorHeadUrl = mineHomeRes.headUrl;
                // The bubble's time is the device's current time in yyyy-MM-dd HH:mm:ss, not a
                // value from the server.
                chatBean.sendTime = DateUtil.formatDateTime("yyyy-MM-dd HH:mm:ss", DateUtil.getToday());
                List<ChatBean> data = mAdapter.getData();
                // The first message goes through addData so the adapter leaves its empty state.
                // Later messages are appended to the backing list, and only the new row is
                // notified.
                if (data.size() == 0) {
                    mAdapter.addData(chatBean);
                } else {
                    data.add(chatBean);
                    mAdapter.notifyItemInserted(data.size() - 1);
                }
                // The input is cleared only when it still holds exactly the sent text, so anything
                // typed during the request is kept.
                if (sentText.equals(editText.getText().toString())) {
                    editText.setText("");
                }
                // data.size() - 1 is the index of the bubble just added.
                moveToPosition(data.size() - 1);

            }
        });


    }

    @OnClick(R.id.content)
    public void content() {
        // After a tap on the input, waits 5000 ms and then scrolls to the last message in the
        // adapter.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {

                moveToPosition(mAdapter.getData().size() - 1);
            }
        }, 5000);
    }


    private LinearLayoutManager linearLayoutManager;

    /**
     * Brings item n toward the top in three cases. Targets before or after the visible range jump
     * with scrollToPosition. A visible target scrolls by its child's top offset: with first
     * visible 3 and n = 5, child index 2's top is the distance.
     */
    private void moveToPosition(int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * Same three cases as moveToPosition, but a target outside the visible range scrolls with
     * animation instead of jumping.
     */
    private void smoothMoveToPosition(int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.smoothScrollToPosition(n);
        }
    }
    //=======================表情处理

    private void initEmojicon() {
        // Builds one group from the default emoji data. The tab bar is hidden because there is
        // only one group.
        List<EaseEmojiconGroupEntity> emojiconGroupList = new ArrayList<>();
        emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.ee_01, Arrays.asList(DefaultEmojiconDatas.getData())));
        menu.init(emojiconGroupList);
        menu.setTabBarVisibility(false);
        menu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(Emojicon emojicon) {
                // The emoji text always goes at the end of the input, whatever the cursor
                // position.
                editText.append(emojicon.getEmojiText());

            }

            @Override
            public void onDeleteImageClicked() {
                onEmojiconDeleteEvent();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // 缓存基于不同设备的面板高度 传入当前的window
        panel.recordKeyboardStatus(getWindow());
    }


    /**
     * Sends one soft-keyboard DEL key-down event (action 0 is ACTION_DOWN) so the input deletes as
     * if that key were pressed. Nothing is sent when the input is empty.
     */
    public void onEmojiconDeleteEvent() {
        if (!TextUtils.isEmpty(editText.getText())) {
            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            editText.dispatchKeyEvent(event);
        }
    }

    /**
     * 分发KeyEvent事件
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 返回键抬起且面板未隐藏时 先隐藏面板和键盘
        if (event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && panel.getVisibility() != View.GONE) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(panel);
            return true;        //消耗当前KeyEvent
        }


        // Other keys, and back presses while the panel is GONE, get the default handling.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        super.finish();

        // Passing 0 for both animations removes the exit transition after finishing.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }


}
