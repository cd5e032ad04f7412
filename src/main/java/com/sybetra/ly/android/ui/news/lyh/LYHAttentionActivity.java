/*
 * Shows a screen for following more accounts: a category menu, the accounts of the selected
 * category, and a keyword search that replaces the category panel while the search box has text.
 * loadType fetches the categories and selects the first one, which calls loadLyAuthors; typing or
 * the keyboard search key calls onSearch. Both list requests are tagged with a random UUID, so a
 * newer request can remove the older subscription before it starts. Follow and unfollow taps go
 * through careOrCancel, and LYEvent posts update the same flags in both lists; the EventBus
 * registration made in initViews is released in onDestroy.
 */
package com.sybetra.ly.android.ui.news.lyh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.lyh.AttentionAdapter;
import com.sybetra.ly.android.adapter.lyh.LYTypeAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.event.LYEvent;
import com.sybetra.ly.android.model.LyInfo;
import com.sybetra.ly.android.model.LyType;
import com.sybetra.ly.android.response.LyInfoListRes;
import com.sybetra.ly.android.response.LyTypeListRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.widget.ClearEditText;
import com.sybetra.ly.android.widget.EmptyLayout;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 关注更多临沂号
 */

public class LYHAttentionActivity extends BaseActivity {

    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ly_type)
    LinearLayout lyType;
    @BindView(R.id.ed_search)
    ClearEditText edSearch;

    private LYTypeAdapter lyTypeAdapter;
    private AttentionAdapter attentionAdapter;
    private AttentionAdapter searchAdapter;

    EmptyLayout attentionLayout;
    EmptyLayout searchLayout;

    private String curId;
    private String tag;
    /**
     * Key of the running search request, so a newer keyword can drop it.
     */
    private String searchTag;

    /**
     * Starts this screen with no extras, which is why initExtra has nothing to read.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, LYHAttentionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("关注更多临沂号")
                .setAction("入驻")
                .setBack(0);
        initAdapter();

        // The action view in the title bar opens the web page for applying as an author.
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.show(LYHAttentionActivity.this,
                        "http://module.file.news-app.example/html/apply_author.htm?timestamp={timestamp}");
            }
        });
        // Retry on the page-level empty layout only reloads the categories; a failed account list
        // has its own retry on attentionLayout.
        emptyLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadType();
            }
        }, null);

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box brings back the category panel and clears the search list.
                if (TextUtils.isEmpty(editable)) {
                    lyType.setVisibility(View.VISIBLE);
                    rvSearch.setVisibility(View.GONE);
                    searchAdapter.setNewData(null);
                } else {
                    // Every keystroke starts a search; onSearch drops the earlier one, so only the
                    // latest keyword's reply is shown.
                    onSearch(editable.toString());
                    lyType.setVisibility(View.GONE);
                    rvSearch.setVisibility(View.VISIBLE);
                }
            }
        });


        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView textView, int actionId, final KeyEvent keyEvent) {
                // IME_ACTION_UNSPECIFIED is accepted as well as SEARCH, to cover keyboards that
                // send no specific action; returning true consumes the event, so the keyboard does
                // not apply its default handling.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = edSearch.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        CToast.showShort(LYHAttentionActivity.this, "请输入关键字");
                    } else {
                        onSearch(text);
                    }
                    return true;
                }

                return false;
            }
        });
        // Paired with the unregister in onDestroy; without that, the bus would keep a reference to
        // the finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initData() {
        loadType();
    }


    /**
     * Runs on the main thread because it changes adapters; the event carries an account id and
     * that account's new follow state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLYEvent(LYEvent event) {
        refreshLy(event);
    }

    private void refreshLy(LYEvent event) {
        refreshLySearch(event.id, event.attention);
        refreshLyResult(event.id, event.attention);
    }

    /**
     * Stops at the first item with a matching id and redraws the whole list; if the id is not
     * among the search results, nothing changes.
     */
    private void refreshLySearch(String id, boolean attention) {
        List<LyInfo> lyInfos = searchAdapter.getData();
        for (int i = 0; lyInfos != null && i < lyInfos.size(); i++) {
            if (lyInfos.get(i).getId().equals(id)) {
                lyInfos.get(i).setAttr(attention);
                searchAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Same update for the category list; careOrCancel also calls it after a toggle in the search
     * list, so both panels agree.
     */
    private void refreshLyResult(String id, boolean attention) {
        List<LyInfo> lyInfos = attentionAdapter.getData();
        for (int i = 0; lyInfos != null && i < lyInfos.size(); i++) {
            if (lyInfos.get(i).getId().equals(id)) {
                lyInfos.get(i).setAttr(attention);
                attentionAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initAdapter() {
        // Both empty views are inflated against rvContent's parent for their layout params but are
        // not attached; each adapter shows its own view in place of rows while its data is empty.
        attentionLayout = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) rvContent.getParent(), false);
        searchLayout = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) rvContent.getParent(), false);

        rvMenu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        lyTypeAdapter = new LYTypeAdapter(this);
        attentionAdapter = new AttentionAdapter(this);
        searchAdapter = new AttentionAdapter(this);
        rvMenu.setAdapter(lyTypeAdapter);
        rvContent.setAdapter(attentionAdapter);
        rvSearch.setAdapter(searchAdapter);

        attentionAdapter.setEmptyView(attentionLayout);
        searchAdapter.setEmptyView(searchLayout);
        // Search starts with a blank empty view instead of a loading or no-data message.
        searchLayout.setErrorType(EmptyLayout.WHITE_LAYOUT);

        // Retry reloads whichever category was last requested, which curId keeps.
        attentionLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLyAuthors(curId);
            }
        }, null);

        lyTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<LyType> data = adapter.getData();
                setSelect(data.get(position));
            }
        });

        // Both account lists share one click handler; careOrCancel tells them apart by comparing
        // adapter identity.
        setAdapterClick(attentionAdapter);
        setAdapterClick(searchAdapter);
    }

    /**
     * Sends 1 to follow when the item is not followed and 0 to unfollow when it is, and flips the
     * local flag only after the server call succeeds. Example: isAttr is false, so 1 is sent; on
     * success isAttr becomes true and only that row is redrawn.
     */
    private void careOrCancel(LyInfo res, int position, BaseQuickAdapter adapter) {
        addSubscription(MonitorApi.getInstance().cancelOrCareLyh(!res.isAttr() ? 1 : 0, res.getId()), new BaseObserver<Boolean>(this, true) {
            @Override
            protected void onSuccess(Boolean result) {
                res.setAttr(!res.isAttr());
                adapter.notifyItemChanged(position);
                //同步更新分类列表
                if (adapter == searchAdapter) {
                    refreshLyResult(res.getId(), res.isAttr());
                }
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {
                super.onFailure(e, errorCode);
            }
        });
    }

    private void setAdapterClick(AttentionAdapter adapter) {
        // Tapping the row root opens the author detail, and tapping the follow button toggles the
        // follow state; a null item is ignored.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter1, View view, int position) -> {
            LyInfo ly = (LyInfo) adapter1.getItem(position);
            if (ly == null) {
                return;
            }
            if (view.getId() == R.id.root) {
                AuthorDetailActivity.show(this, ly.getId(), ly.getTitle());
            } else if (view.getId() == R.id.tv_attention) {
                // Following needs a logged-in user, so a guest is sent to the login screen and no
                // request is made.
                if (!AppContext.getInstance().isLogin()) {
                    LoginActivity.show(this);
                    return;
                }
                careOrCancel(ly, position, adapter1);
            }
        });
    }

    private void loadType() {
        // The loading state covers the whole page until the categories arrive.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        BaseObserver listObserver = new BaseObserver<LyTypeListRes>(this, false, true) {
            @Override
            protected void onSuccess(LyTypeListRes res) {
                MLog.i("临沂号类别结果：" + GsonUtil.toJson(res));
                List<LyType> list = res.getList();
                // A missing or empty category list shows no-data, and no accounts are loaded.
                if (list == null || list.size() == 0) {
                    emptyLayout.setErrorType(EmptyLayout.NO_DATA);
                    return;
                }

                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                lyTypeAdapter.setNewData(list);
                // The first category is selected automatically, and that loads its accounts.
                setSelect(list.get(0));
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        };
        addSubscription(MonitorApi.getInstance().getLY(), listObserver);
    }

    /**
     * Marks the category as selected in the menu, scrolls the account list back to the top and
     * fetches that category's accounts.
     */
    private void setSelect(LyType type) {
        lyTypeAdapter.setSelectId(type.getId());
        rvContent.scrollToPosition(0);
        loadLyAuthors(type.getId());
    }

    /**
     * Removes the previous account request by its tag, so switching categories quickly cannot let
     * an older reply overwrite the newer list. Example: tapping category A and then B removes A's
     * subscription, and only B's reply fills attentionAdapter. Clearing the data first lets the
     * loading empty view show.
     */
    private void loadLyAuthors(String id) {
        if (!TextUtils.isEmpty(tag)) {
            removeDisposableByTag(tag);
        }
        curId = id;
        attentionLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        attentionAdapter.setNewData(null);
        // The new UUID keys this subscription, so the next call can remove it through
        // removeDisposableByTag.
        tag = UUID.randomUUID().toString();
        BaseObserver listObserver = new BaseObserver<LyInfoListRes>(this, false, false) {
            @Override
            protected void onSuccess(LyInfoListRes res) {
                List<LyInfo> list = res.getList();
                if (list == null || list.size() == 0) {
                    attentionLayout.setErrorType(EmptyLayout.NO_DATA);
                    return;
                }
                attentionLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                attentionAdapter.setNewData(list);
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {
                attentionLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        };
        // Category requests pass the id with an empty keyword; the search passes a null id with
        // the keyword.
        addSubscription(MonitorApi.getInstance().getLYAuthor(curId, ""), listObserver, tag);
    }

    private void onSearch(String query) {
        if (!TextUtils.isEmpty(searchTag)) {
            removeDisposableByTag(searchTag);
        }
        searchTag = UUID.randomUUID().toString();
        // Each search clears the earlier results and shows a blank view until its reply arrives.
        searchLayout.setErrorType(EmptyLayout.WHITE_LAYOUT);
        searchAdapter.setNewData(null);
        BaseObserver listObserver = new BaseObserver<LyInfoListRes>(this, false, true) {
            @Override
            protected void onSuccess(LyInfoListRes res) {
                MLog.i("临沂号列表结果：" + res.toString());
                List<LyInfo> list = res.getList();
                if (list == null || list.size() == 0) {
                    searchLayout.setErrorType(EmptyLayout.NO_DATA);
                    return;
                }
                searchLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                searchAdapter.setNewData(list);
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {
                // On failure the empty view is hidden, so the cleared list stays blank and shows
                // no error message.
                searchLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        };
        addSubscription(MonitorApi.getInstance().getLYAuthor(null, query), listObserver, searchTag);
    }
}
