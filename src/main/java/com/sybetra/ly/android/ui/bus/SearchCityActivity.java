/*
 * Lets the user pick a bus city: it loads a city list from MonitorApi, filters it in memory as the
 * search text changes, and returns the tapped city to the calling activity. show starts it for a
 * result with an optional cityId. initExtra reads that id, and loadData uses it to choose between
 * the full city list and the arrival cities for that id. Loaded cities accumulate in cityList,
 * which the search filter reads and the adapter displays.
 */
package com.sybetra.ly.android.ui.bus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.bus.BusCitySearchAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.CityRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.widget.ClearEditText;
import com.sybetra.ly.android.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索城市
 */
public class SearchCityActivity extends BaseActivity {

    @BindView(R.id.ed_search)
    ClearEditText edSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Read from the launching intent; null or empty requests the full city list, otherwise
     * arrivals for this city are requested.
     */
    private String cityId;
    /**
     * Master list of loaded cities; the filter scans it on every keystroke, and an empty query
     * shows it in full.
     */
    private List<CityRes.CityListBean> cityList = new ArrayList<>();
    BusCitySearchAdapter busCitySearchAdapter;
    private View empty;

    /**
     * The caller gets RESULT_OK and the chosen city under the "city" extra in onActivityResult
     * with this requestCode; leaving by back sets no result here.
     */
    public static void show(Activity activity, int requestCode, String cityId) {
        Intent intent = new Intent(activity, SearchCityActivity.class);
        intent.putExtra("cityId", cityId);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_search;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("搜索").setBack(0).hideLine();
        initAdapter();
        // A tap on the error state retries the same request.
        emptyLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        }, null);
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every change, so clearing the field restores the full list at
                // once.
                onLocalSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Case-insensitive substring match over three fields: the query and each field are
     * upper-cased, and because the checks are chained with else-if a city is added at most once.
     * For example, typing "jing" becomes "JING", which is contained in a pinyin of "beijing" once
     * upper-cased to "BEIJING". Before loadData succeeds cityList is empty, so every search yields
     * an empty list.
     */
    private void onLocalSearch(String str) {
        if (TextUtils.isEmpty(str)) {
            // An empty query hands the adapter the master list itself rather than a filtered list.
            busCitySearchAdapter.setNewData(cityList);
        } else {
            str = str.toUpperCase();
            List<CityRes.CityListBean> cacheList = new ArrayList<>();
            for (CityRes.CityListBean cityBean : cityList) {
                String cityName = cityBean.getCityName();
                String pinyin = cityBean.getPinyin();
                String pinyinPrefix = cityBean.getPinyinPrefix();
                // Null or empty fields are skipped, so toUpperCase is never called on null.
                if (!TextUtils.isEmpty(cityName) && cityName.toUpperCase().contains(str)) {
                    cacheList.add(cityBean);
                } else if (!TextUtils.isEmpty(pinyin) && pinyin.toUpperCase().contains(str)) {
                    cacheList.add(cityBean);
                } else if (!TextUtils.isEmpty(pinyinPrefix) && pinyinPrefix.toUpperCase().contains(str)) {
                    cacheList.add(cityBean);
                }
            }
            busCitySearchAdapter.setNewData(cacheList);
        }
    }

    /**
     * Shows the loading state and subscribes. On success the response cities are appended to
     * cityList and the overlay is hidden. On failure the error state offers a retry through the
     * listener set in initViews.
     */
    private void loadData() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        BaseObserver<CityRes> observer = new BaseObserver<CityRes>(this, false, true) {
            @Override
            protected void onSuccess(CityRes cityRes) {
                List<CityRes.CityListBean> cityList1 = cityRes.getCityList();
                // A response without a city list still hides the loading state and shows whatever
                // cityList already holds.
                if (cityList1 != null) {
                    cityList.addAll(cityList1);
                }
                busCitySearchAdapter.setNewData(cityList);
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        };
        // cityId is set by initExtra, which must have run before this call for the arrival request
        // to be chosen.
        if (TextUtils.isEmpty(cityId)) {
            addSubscription(MonitorApi.getInstance().getCitys(), observer);
        } else {
            addSubscription(MonitorApi.getInstance().getArrival(cityId), observer);
        }
    }

    @Override
    protected void initExtra() {
        // getExtras is non-null when the activity is opened through show, because show always puts
        // the cityId extra.
        cityId = getIntent().getExtras().getString("cityId");
    }


    private void initAdapter() {
        // The empty view is inflated against the RecyclerView's parent for layout params but not
        // attached; the adapter displays it when its list is empty.
        empty = LayoutInflater.from(this).inflate(R.layout.empty_city_search, (ViewGroup) rvSearch.getParent(), false);
        rvSearch.setLayoutManager(new LinearLayoutManager(this,   RecyclerView.VERTICAL,false));
        // Starts with no data; items arrive through setNewData from loadData or from the search
        // filter.
        busCitySearchAdapter = new BusCitySearchAdapter(null);
        busCitySearchAdapter.setEmptyView(empty);
        rvSearch.setAdapter(busCitySearchAdapter);
        busCitySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the adapter, so after filtering the position refers to
                // the filtered list, not to cityList.
                CityRes.CityListBean item = (CityRes.CityListBean) adapter.getItem(position);
                backToFront(item);
            }
        });
    }

    /**
     * Returns the city with RESULT_OK and closes this screen; because the bean goes into the
     * intent as an extra, it has to be Serializable or Parcelable.
     */
    private void backToFront(CityRes.CityListBean cityBean) {
        Intent intent = new Intent();
        intent.putExtra("city", cityBean);
        setResult(RESULT_OK, intent);
        finish();
    }
}
