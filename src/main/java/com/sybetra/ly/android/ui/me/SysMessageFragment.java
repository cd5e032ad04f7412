/*
 * Shows a paged, pull-to-refresh list of system messages fetched with MonitorApi.getSysMessage.
 * initViews builds the list, the empty view and the adapter, and initData then calls initLoad for
 * the first page. The first load, the swipe refresh and the adapter's load-more all go through
 * loadData. The shared loading flag stops initLoad and swipe refresh from starting a request while
 * another is running, and pageNo holds the next page to ask for.
 */
package com.sybetra.ly.android.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.mine.MineMessageAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.mine.MineMessage;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

public class SysMessageFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * True from the moment loadData sends a request until onSuccess or onFailure runs.
     */
    private boolean loading;
    /**
     * pageNo is the next page for load-more. It only moves forward after a successful response.
     */
    private int pageNo = 1, pageSize = 15;

    private MineMessageAdapter adapter;

    private EmptyLayout emptyView;

    public static SysMessageFragment getInstance() {
        return new SysMessageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        swipeLayout.setColorSchemeResources(R.color.theme_color);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // rv's parent is passed only to supply layout params. Because attachToRoot is false, the
        // view is not added to the hierarchy here; the adapter shows it when the list is empty.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);

        initAdapter();
    }

    private void initAdapter() {

        adapter = new MineMessageAdapter(null);
        adapter.setEmptyView(emptyView);
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, rv);

        // Retrying from the error state runs the full initLoad, which does nothing while a request
        // is running.
        emptyView.setErrorClickListener(v -> initLoad(), null);

        swipeLayout.setOnRefreshListener(() -> {
            // Load-more is turned off before refreshing so the two requests cannot overlap. If a
            // request is already running, the spinner is simply put back into its loaded state.
            if (!loading) {
                adapter.setEnableLoadMore(false);
                loadData(true);
            } else {
                UIUtil.setSwipeRefreshLoadedState(swipeLayout);
            }
        });
    }

    @Override
    protected void initData() {
        initLoad();
    }

    private void initLoad() {
        if (loading) {
            return;
        }
        pageNo = 1;
        // Swipe is disabled, the empty view shows the loading state and the list is cleared, so
        // only the loading indicator is visible during the first fetch.
        UIUtil.setSwipeRefreshUnEnabled(swipeLayout);
        adapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        adapter.setNewData(null);
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        loading = true;
        BaseObserver<MineMessage> observer = new BaseObserver<MineMessage>(getActivity(), false, true) {
            @Override
            protected void onSuccess(MineMessage res) {
                MLog.i("系统消息列表：" + GsonUtil.toJson(res));

                loading = false;
                // For example, after a refresh succeeds pageNo becomes 2. Load-more then requests
                // page 2 and moves pageNo to 3. Another refresh resets pageNo to 1 and it becomes
                // 2 again.
                if (refresh) {
                    pageNo = 1;
                }
                pageNo++;

                // pageSize is passed so UIUtil can compare it with the size of res.list.
                UIUtil.onSuccess(refresh, swipeLayout, adapter, res.list, emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                loading = false;
                UIUtil.onFailure(refresh, swipeLayout, adapter, emptyView);
            }
        };

        // A refresh always asks for page 1, whatever the current value of pageNo.
        addSubscription(MonitorApi.getInstance().getSysMessage(refresh ? 1 : pageNo, pageSize), observer);
    }

}
