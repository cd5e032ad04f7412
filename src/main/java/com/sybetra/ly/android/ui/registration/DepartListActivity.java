/*
 * Shows a two-pane selection screen: a left list and a right list, each backed by its own
 * DepartAdapter over Depart items. initViews sets the title and calls initAdpter, which wires both
 * RecyclerViews to their adapters. initData then fills the left list with 20 new Depart objects,
 * so it depends on initViews having run first, since it uses menuAdapter created there. Tapping
 * any left item replaces the right list with another 20 new Depart objects and scrolls it back to
 * the top.
 */
package com.sybetra.ly.android.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.registration.DepartAdapter;
import com.sybetra.ly.android.model.Depart;
import com.sybetra.ly.android.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择科室列表
 */
public class DepartListActivity extends BaseActivity {
    /**
     * Starts this screen with no extras and, unlike HospitalListActivity.startActivity, with no
     * login check.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DepartListActivity.class));
    }

    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Adapter for the left list; its item clicks decide what contentAdapter shows.
     */
    private DepartAdapter menuAdapter;
    /**
     * Adapter for the right list; it is filled only from menu clicks, so it stays empty until the
     * first tap.
     */
    private DepartAdapter contentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_depart_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("科室").setBack(0);
        initAdpter();
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initData() {
        // Builds 20 fresh items; each menu tap also builds a fresh list, so no Depart instance is
        // shared between the two adapters.
        List<Depart> departList = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            departList.add(new Depart());
        }
        menuAdapter.setNewData(departList);

    }

    private void initAdpter() {
        rvMenu.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        menuAdapter = new DepartAdapter(DepartListActivity.this);
        contentAdapter = new DepartAdapter(DepartListActivity.this);
        rvMenu.setAdapter(menuAdapter);
        rvContent.setAdapter(contentAdapter);

        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setNewData replaces the whole right list rather than appending, so items from an
                // earlier tap disappear; the clicked position is not read, so every tap yields the
                // same 20 entries.
                List<Depart> departList = new ArrayList<>();
                for (int i = 0; i < 20; i++) {
                    departList.add(new Depart());
                }
                contentAdapter.setNewData(departList);
                // Without this, the right list could keep the scroll offset of its previous
                // content.
                rvContent.scrollToPosition(0);
            }
        });
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }
}
