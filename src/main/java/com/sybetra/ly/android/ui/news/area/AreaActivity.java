/*
 * Shows a three-column grid of county or department entries, chosen by the type extra, taken from
 * the news area list request. show passes the type in the intent, initExtra reads it back,
 * initViews builds the grid and its placeholder view, and initData starts loadData. parseData
 * refills datas from the matching list in the response, tags each entry with item type 3 and a
 * rotating color, and refreshes the adapter. Tapping an entry saves it as JSON in preferences and
 * opens AreaChannelActivity for it with the same type.
 */
package com.sybetra.ly.android.ui.news.area;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.AreaAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.Area;
import com.sybetra.ly.android.response.NewsAreaRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯栏目
 */
public class AreaActivity extends BaseActivity {
    private AreaAdapter adapter;
    /**
     * Backing list handed to the adapter; parseData clears and refills it, and the click handler
     * indexes into it by adapter position.
     */
    private List<Area> datas = new ArrayList<>();
    /**
     * Palette cycled over the grid entries in order by parseData.
     */
    String[] colors = new String[]{"#8FBDF2", "#EF807E", "#96E5D3", "#ADE375", "#F79253"};
    private EmptyLayout emptyView;
    private int type;//0：县区、1部门
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Entry point for other screens; type 0 lists counties and 1 lists departments, and it is
     * stored under the "type" extra that initExtra reads.
     */
    public static void show(Context context, int type) {
        Intent intent = new Intent(context, AreaActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_area;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // type must already hold the intent extra here, or the title would not match the list that
        // loadData later shows.
        setTitle(type == 0 ? "县区" : "部门").setBack(0);
        initAdapter();
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initExtra() {
        type = getIntent().getIntExtra("type", 0);
    }

    private void initAdapter() {
        // Inflated against the RecyclerView's parent without attaching, so the adapter can show it
        // as the placeholder for loading, no data and error states.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);
        GridLayoutManager manger = new GridLayoutManager(this, 3);
        rv.setLayoutManager(manger);
        adapter = new AreaAdapter(datas);
        rv.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        manger.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Entries of view type 3 take one of the three columns, so three sit per row; any
                // other view type fills the whole row.
                return adapter.getItemViewType(position) == 3 ? 1 : 3;
            }
        });
        // Tapping the placeholder in its error state simply repeats the request.
        emptyView.setErrorClickListener(v -> {
            loadData();
        }, null);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is used directly as the index into datas, which matches
                // because the adapter displays that same list.
                Area area = datas.get(position);
                saveArea(area);
                AreaChannelActivity.show(AreaActivity.this, area, type);
            }
        });
    }

    /**
     * Keeps the last chosen entry as JSON, under the county key for type 0 and the department key
     * for any other type.
     */
    private void saveArea(Area area) {
        if (type == 0) {
            PrefsHelper.setAreaChannel(this, GsonUtil.toJson(area));
        } else {
            PrefsHelper.setDeptChannel(this, GsonUtil.toJson(area));
        }
    }

    private void loadData() {
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        BaseObserver<NewsAreaRes> homeRecObserver = new BaseObserver<NewsAreaRes>(this, false, true) {
            @Override
            protected void onSuccess(NewsAreaRes res) {
                // Set before parsing so that, if parseData leaves the list empty, the placeholder
                // reads as no data instead of loading.
                emptyView.setErrorType(EmptyLayout.NO_DATA);
                parseData(res);
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {
                emptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        };
        addSubscription(MonitorApi.getInstance().getNewsAreaList(), homeRecObserver);
    }

    private void parseData(NewsAreaRes res) {
        List<Area> areas = res.getCountyList();
        List<Area> departments = res.getDeptList();
        datas.clear();
        // Only the list matching type is copied; the other is ignored, and a null or empty list
        // leaves datas empty.
        if (type == 0 && areas != null && areas.size() > 0) {
            for (Area area : areas) {
                area.setType(3);
                datas.add(area);
            }
        }
        if (type == 1 & departments != null && departments.size() > 0) {
            for (Area area : departments) {
                area.setType(3);
                datas.add(area);
            }
        }
        // index advances only for entries reporting item type 3, so colors cycle over those alone;
        // with seven such entries the sixth and seventh get the first and second colors again.
        int index = 0;
        for (Area area : datas) {
            int colorIndex = index % colors.length;
            String color = colors[colorIndex];
            if (area.getItemType() == 3) {
                area.setColor(color);
                index++;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
