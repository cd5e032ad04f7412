/*
 * Page that lists one kind of rule from a MineRuleRes passed in its arguments, without a request
 * of its own. Type 1 shows the reward list under behaviour, experience and rule headings; any
 * other type shows the grade list under level, name and experience headings. initExtra reads the
 * arguments, initViews builds the adapter and header, and initData pushes the held list into the
 * adapter through UIUtil.onSuccess. Load-more and the empty view's error tap reuse that same path.
 */
package com.sybetra.ly.android.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.mine.MineRuleAdapter;
import com.sybetra.ly.android.response.MineRuleRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

public class MineLevelRuleFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String RULE_TYPE = "rule_type";
    private static final String RULE_DATA = "rule_data";
    private int page = 1;
    private int pageSize = 15;
    private int mRuleType;
    private MineRuleRes mRes;
    MineRuleAdapter mAdapter;
    private EmptyLayout emptyView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The type and the response are stored in the arguments bundle, so they are read back in
     * initExtra rather than kept in fields set here.
     */
    public static MineLevelRuleFragment newInstance(int type, MineRuleRes data) {
        MineLevelRuleFragment fragment = new MineLevelRuleFragment();
        Bundle args = new Bundle();
        args.putInt(RULE_TYPE, type);
        args.putSerializable(RULE_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_level_rule;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    @Override
    protected void initExtra() {
        if (getArguments() != null) {
            mRuleType = getArguments().getInt(RULE_TYPE);
            mRes = (MineRuleRes) getArguments().getSerializable(RULE_DATA);
        }
    }

    private void initAdapter() {
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        // An error tap on the empty view reruns initLoad, showing the loading state again before
        // the list is re-applied.
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);
        mAdapter = new MineRuleAdapter(null);
        mAdapter.setEmptyView(emptyView);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_rule_header, null);
        TextView one = headerView.findViewById(R.id.one);
        TextView two = headerView.findViewById(R.id.two);
        TextView three = headerView.findViewById(R.id.three);
        // mRuleType must already hold the argument value here. Its default 0 falls to the else
        // branch and shows the level-rule headings.
        if (mRuleType == 1) {
            one.setText("行为");
            two.setText("经验值");
            three.setText("规则");
        } else {
            one.setText("等级");
            two.setText("名称");
            three.setText("经验值");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.addHeaderView(headerView);
    }

    private void initLoad() {
        // Load-more is switched off before each fresh load; what happens to it afterwards is left
        // to UIUtil.onSuccess.
        mAdapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        // Refresh and load-more both hand over the whole list already held in mRes, chosen by rule
        // type, so nothing is fetched here.
        UIUtil.onSuccess(isRefresh, mAdapter, mRuleType == 1 ? mRes.sysRuleAwardDTOList : mRes.sysRuleGradeDTOList, emptyView, Integer.MAX_VALUE);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }
}
