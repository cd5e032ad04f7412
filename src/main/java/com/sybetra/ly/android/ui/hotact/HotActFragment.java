/*
 * Shows a paged, pull-to-refresh list of activities filtered by status, area and tag. Each load
 * first fetches the filter conditions and stores them in hotActTagRes, then requests one page
 * using the current statusId, areaId and tagId. A successful current load rebuilds the tags list
 * that the drop-down popup displays. Picking tags in the popup updates the three filter ids and
 * the chip row, then restarts from page 1. The loading flag and the loadGen counter together keep
 * overlapping requests from resetting paging or applying stale results.
 */
package com.sybetra.ly.android.ui.hotact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.HotActAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.HotActTag;
import com.sybetra.ly.android.response.HotActRes;
import com.sybetra.ly.android.response.HotActTagRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.HotActPopWindow;

import java.util.ArrayList;
import java.util.List;

public class HotActFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,HotActPopWindow.OnTagSelectImpl {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tv_tag1)
    TextView tvTag1;
    @BindView(R.id.tv_tag2)
    TextView tvTag2;
    @BindView(R.id.tv_tag3)
    TextView tvTag3;
    @BindView(R.id.rl_select_tag)
    LinearLayout rlSelectTag;

    /**
     * Next page to request; after each successful load it points one past the page just received,
     * so after the first load it is 2.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * True from the start of loadData until that request's current callback runs; onRefresh and
     * initLoad will not start a new page-1 load while it is set.
     */
    private boolean loading = false;
    /**
     * Incremented by every loadData call; a callback whose captured gen no longer equals it
     * belongs to a superseded request and returns without touching any state.
     */
    private int loadGen = 0;

    private HotActAdapter adapter;
    private EmptyLayout emptyView;

    private HotActPopWindow hotActPopWindow;
    /**
     * Flattened popup entries rebuilt by initTag: a header entry (type 1, 3 or 5) followed by its
     * options (type 2, 4 or 6) for status, area and tag.
     */
    private List<HotActTag> tags = new ArrayList<>();

    /**
     * Filter keys sent with every page request; null means no filter for that group, and only
     * onTagSelect changes them.
     */
    private String statusId;
    private String areaId;
    private String tagId;
    /**
     * Latest filter conditions, written inside the request chain before the page request and read
     * back in onSuccess to rebuild tags.
     */
    private HotActTagRes hotActTagRes;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotact;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        setTitle("热门活动");
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    @Override
    protected void initExtra() {

    }

    /**
     * initLoad and loadData use adapter, emptyView and swipeLayout, so this setup has to happen
     * before the first load.
     */
    private void initAdapter() {

        // Inflated against rv's parent only for layout params and not attached; it is handed to
        // the adapter below.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);
        swipeLayout.setColorSchemeResources(R.color.theme_color);
        swipeLayout.setOnRefreshListener(this);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new HotActAdapter(getActivity());
        adapter.setEmptyView(emptyView);
        rv.setAdapter(adapter);
        adapter.setOnClickListener(new HotActAdapter.OnClickListener() {
            @Override
            public void onItemClick(HotActRes hotActRes, int index) {
                HotActDetailActivity.show(getActivity(),hotActRes.getId());
            }
        });
        // Load-more appends the next page (isClear false) using the current pageNo and does not
        // check loading itself.
        adapter.setOnLoadMoreListener(() -> loadData(false),rv);
        // Retry from the error view goes through initLoad, so it does nothing while a load is in
        // progress.
        emptyView.setErrorClickListener(v->{
            initLoad();
        }, null);

    }

    @Override
    public void onRefresh() {

        // A refresh starts a page-1 load only when none is running; otherwise the swipe indicator
        // is put back into its loaded state because no request will follow.
        if (!loading) {

            // Load-more is disabled during the refresh so that scrolling to the bottom cannot
            // start an append alongside the page-1 load.
            adapter.setEnableLoadMore(false);
            loadData(true);
        } else {
            UIUtil.setSwipeRefreshLoadedState(swipeLayout);
        }
    }

    private void initLoad(){

        // Skipped while loading, so an error retry during a load does not reset paging; a tag
        // change clears loading first so it always reloads.
        if (!loading) {
            pageNo = 1;
            UIUtil.setSwipeRefreshUnEnabled(swipeLayout);
            adapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            // Empties the list so the empty view, already set to its loading state, is what shows
            // while the first page is fetched.
            adapter.setNewData(null);

            loadData(true);
        }
    }

    private void loadData(boolean isClear) {
        loading = true;
        // Captures this request's generation; for example, if a tag change starts load 5 while
        // load 4 is pending, load 4's callbacks see 4 != 5 and return.
        final int gen = ++loadGen;
        BaseObserver<List<HotActRes>> observer = new BaseObserver<List<HotActRes>>(getActivity(), false, true) {
            @Override
            protected void onSuccess(List<HotActRes> res) {
                if (gen != loadGen) {
                    return;
                }
                loading = false;
                // Tags are rebuilt only when a current request succeeds, so the selected flags
                // follow the filter ids used for that request.
                if (hotActTagRes!=null){
                    initTag(hotActTagRes);
                }
                // A clear load fetched page 1, so pageNo ends at 2; an append of page 3 leaves
                // pageNo at 4.
                if (isClear) {
                    pageNo = 1;
                }
                pageNo++;
                UIUtil.onSuccess(isClear,swipeLayout,adapter,res,emptyView,pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                if (gen != loadGen) {
                    return;
                }
                // Failure leaves pageNo unchanged, so the next load-more asks for the same page
                // again.
                loading = false;
                UIUtil.onFailure(isClear,swipeLayout,adapter,emptyView);
            }
        };

        // Load the filter conditions first, then the activity page
        this.addSubscription(MonitorApi.getInstance()
                .getHotActCondition()
                .flatMap(result -> {
                    hotActTagRes = result.getData();
                    // A clear load always asks for page 1 even if pageNo has advanced; an append
                    // uses the current pageNo.
                    return MonitorApi.getInstance().getActivities(isClear?1:pageNo, pageSize,tagId,statusId,areaId);
                })
                , observer);
    }

    /**
     * Builds tags in the order status, area, tag. A group whose list is null or empty gets neither
     * a header nor options, and each option is marked selected when its key equals the current
     * filter id.
     */
    private void initTag(HotActTagRes hotActTagRes) {
        // The action label is set before the null check, so the button appears even when no
        // conditions came back.
        setAction("分类");

        if (hotActTagRes==null) {
            return;
        }

        List<HotActTagRes.ActivityAreaListBean> activityAreaList = hotActTagRes.getActivityAreaList();
        List<HotActTagRes.ActivityStatusListBean> activityStatusList = hotActTagRes.getActivityStatusList();
        List<HotActTagRes.ActivityTagListBean> activityTagList = hotActTagRes.getActivityTagList();
        tags.clear();
        if (activityStatusList!=null&&activityStatusList.size()>0) {
            tags.add(new HotActTag(1,"活动状态",""));
            for (HotActTagRes.ActivityStatusListBean bean:activityStatusList){
                tags.add(new HotActTag(2,bean.getStatusName(),bean.getStatusValue(),statusId!=null&&statusId.equals(bean.getStatusValue())));
            }
        }
        if (activityAreaList!=null&&activityAreaList.size()>0) {
            tags.add(new HotActTag(3,"区域",""));
            for (HotActTagRes.ActivityAreaListBean bean:activityAreaList){
                tags.add(new HotActTag(4,bean.getTitle(),bean.getAreaId(),areaId!=null&&areaId.equals(bean.getAreaId())));
            }
        }
        if (activityTagList!=null&&activityTagList.size()>0) {
            tags.add(new HotActTag(5,"标签",""));
            for (HotActTagRes.ActivityTagListBean bean:activityTagList){
                tags.add(new HotActTag(6,bean.getTagTitle(),bean.getTagId(),tagId!=null&&tagId.equals(bean.getTagId())));
            }
        }
    }

    /**
     * The popup is created once and reused, and each opening replaces its data with tags, so it
     * shows the conditions from the last successful load. Before any load succeeds, that list is
     * empty.
     */
    private void popHotActMenu() {

        if (hotActPopWindow == null) {
            hotActPopWindow = new HotActPopWindow(getActivity());
            hotActPopWindow.setOnTagSelectImpl(this);
        }

        hotActPopWindow.setData(tags);

        // Shown only when not already visible, anchored below the title bar found inside root.
        if (hotActPopWindow != null && !hotActPopWindow.isShowing()) {
            hotActPopWindow.showAsDropDown(root.findViewById(R.id.title_bar));
        }
    }

    @OnClick({R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_action:
                popHotActMenu();
                break;
        }
    }

    /**
     * Receives at most one chosen tag per group, null for none. Each key becomes the matching
     * filter id; the row under rlSelectTag shows a chip with the name of each chosen tag and is
     * hidden entirely when nothing is chosen.
     */
    @Override
    public void onTagSelect(HotActTag tag1,HotActTag tag2,HotActTag tag3) {
        statusId = tag1==null?null:tag1.getKey();
        areaId = tag2==null?null:tag2.getKey();
        tagId = tag3==null?null:tag3.getKey();
        if (tag1==null&&tag2==null&&tag3==null){
            rlSelectTag.setVisibility(View.GONE);
        }else {
            rlSelectTag.setVisibility(View.VISIBLE);
            tvTag1.setVisibility(tag1==null?View.GONE:View.VISIBLE);
            tvTag2.setVisibility(tag2==null?View.GONE:View.VISIBLE);
            tvTag3.setVisibility(tag3==null?View.GONE:View.VISIBLE);
            if (tag1!=null){
                tvTag1.setText(tag1.getValue());
            }
            if (tag2!=null){
                tvTag2.setText(tag2.getValue());
            }
            if (tag3!=null){
                tvTag3.setText(tag3.getValue());
            }
        }

        // Any selection change reloads from page 1 with the new filters; results of a request
        // still in flight are ignored.
        loading = false;
        initLoad();
    }
}
