/*
 * Lists Hospital items below a HospitalListHeader; tapping any row opens DepartListActivity. Entry
 * goes through startActivity, which does nothing when AppContext reports no logged-in user.
 * initAdapter, called from initViews, creates the header, the adapter and the layout manager.
 * initData then fills the adapter with five new Hospital objects, so it depends on initViews
 * having run first.
 */
package com.sybetra.ly.android.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.registration.HospitalAdapter;
import com.sybetra.ly.android.model.Hospital;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.header.HospitalListHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 挂号
 */
public class HospitalListActivity extends BaseActivity {
    public static void startActivity(Context context) {
        // Returns silently when not logged in, so the caller gets no signal that the screen was
        // not opened.
        if (!AppContext.getInstance().isLogin()) {
            return;
        }
        context.startActivity(new Intent(context, HospitalListActivity.class));
    }

    /**
     * Added to the adapter as a header view, so it scrolls with the list rather than staying
     * fixed.
     */
    private HospitalListHeader hospitalListHeader;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private HospitalAdapter hospitalAdapter;
    private EmptyLayout emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospital_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("挂号").setBack(0);
        initAdapter();
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initData() {
        List<Hospital> hospitalList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            hospitalList.add(new Hospital());
        }
        hospitalAdapter.setNewData(hospitalList);
    }

    private void initAdapter() {
        hospitalListHeader = new HospitalListHeader(this);
        // Inflated against the RecyclerView's parent with attachToRoot false, so it takes that
        // parent's layout params without being added to it.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);

        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        hospitalAdapter = new HospitalAdapter(this);
        hospitalAdapter.addHeaderView(hospitalListHeader);
        // Keeps the header visible alongside the empty view when the adapter has no items.
        hospitalAdapter.setHeaderAndEmpty(true);
        rv.setAdapter(hospitalAdapter);
        // Every row opens DepartListActivity with no extras, whatever Hospital sits at the tapped
        // position.
        hospitalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Hospital h = (Hospital) adapter.getItem(position);
                DepartListActivity.startActivity(HospitalListActivity.this);
            }
        });

    }

}
