/*
 * Shows a paged list of topics and lets the user pick one, which is returned to the calling
 * activity as its result. initData loads the first page through initLoad, pull-to-refresh goes
 * through onRefresh, and the adapter's load-more callback calls loadData(false). All three share
 * the page counter and the loading flag, which loadData sets and both of its callbacks clear.
 * Focusing the search box lays a TopicSearchFragment over fl_content, each text edit is forwarded
 * to that fragment, and the cancel button removes it again.
 */
package com.sybetra.ly.android.ui.wq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.wq.TopicSimpleAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.wq.Topics;
import com.sybetra.ly.android.request.TopicReq;
import com.sybetra.ly.android.response.TopicMoreRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

public class TopicsMoreActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static int REQUEST_CODE = 10001;

    /**
     * The chosen topic comes back in the result intent's "extra_params" extra with RESULT_OK;
     * leaving without a choice gives the platform default RESULT_CANCELED.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, TopicsMoreActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.search_ed)
    EditText mSearchEd;

    @BindView(R.id.cancel)
    TextView mCancelTv;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.fl_content)
    FrameLayout mFrameLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecycleView;


    private TopicSimpleAdapter mAdapter;
    private EmptyLayout emptyLayout;
    /**
     * Holds the next page to request on load-more; after a successful refresh it holds 2.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * True while a loadData request is in flight; initLoad and onRefresh check it so they do not
     * start a second first-page load.
     */
    private boolean loading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topics_more;
    }


    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("话题").setBack(0).setTitleBar(0);
        mCancelTv.setVisibility(View.GONE);
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is cleared before the fragment is removed, so afterTextChanged still
                // finds the attached search fragment and passes it an empty string.
                mSearchEd.setText("");
                isShowSearchView(false);
                mSearchEd.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchEd.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        // Only gaining focus opens the search overlay; losing focus does nothing, so the overlay
        // closes only through the cancel button.
        mSearchEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mCancelTv.setVisibility(View.VISIBLE);
                    isShowSearchView(true);

                }
            }
        });
        mSearchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is forwarded only while a fragment sits in fl_content, and the cast assumes
                // that fragment is always a TopicSearchFragment.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
                if (fragment != null) {
                    ((TopicSearchFragment) fragment).textChanged(s.toString().trim());
                }
            }
        });
        initAdapter();

    }

    @Override
    protected void initData() {
        initLoad();
    }


    private void initAdapter() {
        emptyLayout = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.theme_color);

        mRecycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new TopicSimpleAdapter(this, null);
        mAdapter.setEmptyView(emptyLayout);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> loadData(false), mRecycleView);

        // Retrying from the error state goes through initLoad, so a retry is ignored while a
        // request is still running.
        emptyLayout.setErrorClickListener(v -> initLoad(), null);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose view type is 7 respond to taps; the row's item goes into the
                // result intent and the screen closes.
                if(7 == adapter.getItemViewType(position)) {
                    Topics res = (Topics) adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("extra_params", res);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Starts a fresh first-page load unless one is running: swipe refresh and load-more are
     * disabled and the empty view shows its loading state before page 1 is requested.
     */
    private void initLoad() {
        if (!loading) {
            page = 1;
            UIUtil.setSwipeRefreshUnEnabled(swipeLayout);
            mAdapter.setEnableLoadMore(false);
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            loadData(true);
        }
    }

    private void loadData(boolean refresh) {
        loading = true;
        TopicReq req = new TopicReq();
        req.pageNo = refresh ? 1 : page;
        req.pageSize = pageSize;
        req.type = 2;
        addSubscription(MonitorApi.getInstance().getTopicsMore(req), new BaseObserver<TopicMoreRes>(this) {
            @Override
            protected void onSuccess(TopicMoreRes res) {
                loading = false;
                // Example: a refresh succeeds and page goes from 1 to 2; a load-more then asks for
                // page 2, and on success page becomes 3. A failed request leaves page unchanged,
                // so the same page is asked for again.
                if (refresh) {
                    page = 1;
                }
                page++;
                UIUtil.onSuccess(refresh, swipeLayout, mAdapter, res.topicList, emptyLayout, pageSize);

            }

            @Override
            protected void onFailure(ApiException e, int code) {
                super.onFailure(e, code);
                loading = false;
                UIUtil.onFailure(refresh, swipeLayout, mAdapter, emptyLayout);
            }
        });
    }

    /**
     * Showing adds a TopicSearchFragment seeded with the current trimmed text only when fl_content
     * is empty, so repeated focus does not stack fragments; hiding removes whatever fragment is
     * there. commitAllowingStateLoss lets either transaction run even after the activity state has
     * been saved.
     */
    private void isShowSearchView(boolean isShow) {
        FragmentManager manager = getSupportFragmentManager();
        if (isShow) {
            Fragment fragment = manager.findFragmentById(R.id.fl_content);
            if (fragment == null) {
                manager.beginTransaction().add(R.id.fl_content, TopicSearchFragment.newInstance(mSearchEd.getText().toString().trim()))
                        .commitAllowingStateLoss();
            }
            mFrameLayout.setVisibility(View.VISIBLE);
        } else {
            Fragment fragment = manager.findFragmentById(R.id.fl_content);
            if (fragment != null) {
                manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
            mFrameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // A pull during a load starts no second request; the swipe layout is handed to
        // UIUtil.setSwipeRefreshLoadedState instead.
        if (!loading) {
            page = 1;
            mAdapter.setEnableLoadMore(false);
            loadData(true);
        } else {
            UIUtil.setSwipeRefreshLoadedState(swipeLayout);
        }
    }
}
