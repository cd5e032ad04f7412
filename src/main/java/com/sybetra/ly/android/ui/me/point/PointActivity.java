/*
 * Shows the user's points screen: the current balance, a horizontal preview of up to four exchange
 * goods, up to four recent exchange records, and an explanation action that appears only when the
 * server has one. initView binds the views, initListener wires the clicks, and getData starts four
 * independent GET requests through OkGoUtil_Hui313. Each callback checks the shared result wrapper
 * and then fills only its own section, so a rejected or empty response leaves that section as the
 * layout drew it. The "more" rows and list taps open the full list and detail activities, passing
 * the item id as an intent extra.
 */
package com.sybetra.ly.android.ui.me.point;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.PointExchangeRecordListAdapter;
import com.sybetra.ly.android.adapter.PointGoodsListAdapter2;
import com.sybetra.ly.android.cusview.recyclerview.OnRecyclerItemClickListener;
import com.sybetra.ly.android.response.PointExchangeRecord;
import com.sybetra.ly.android.response.PointGoods;
import com.sybetra.ly.android.ui.base.MActivity;
import com.sybetra.ly.android.ui.me.MineLevelActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.CheckUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.okgo.OkGoUtil_Hui313;
import com.sybetra.ly.android.util.okgo.ResultInfo_Hui313;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的积分
 *
 * */
public class PointActivity extends MActivity implements View.OnClickListener {

    /**
     * These are bound once in initView and after that are written only from the request callbacks;
     * txt_right is the explanation action.
     */
    private TextView txt_point, txt_right, txt_point_detail;
    private LinearLayout lLayout_more_goods, lLayout_more_record;
    private RecyclerView recyclerview_goods, recyclerview_record;

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        setTopBar("我的积分", true);

        lLayout_more_goods = findViewById(R.id.lLayout_more_goods);
        lLayout_more_record = findViewById(R.id.lLayout_more_record);

        txt_point_detail = findViewById(R.id.txt_point_detail);
        txt_point = findViewById(R.id.txt_point);
        txt_right = findViewById(R.id.txt_right);
        txt_right.setText("积分说明");
        // The action starts hidden, and getPointDesc makes it visible only after the server
        // returns a non-blank explanation, so it is never offered when there is nothing to open.
        txt_right.setVisibility(View.GONE);

        recyclerview_goods = findViewById(R.id.recyclerview_goods);
        // The goods preview scrolls sideways, while the record preview below uses the default
        // vertical layout.
        recyclerview_goods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is switched off for both previews, so neither list takes part in a
        // parent's nested scroll.
        recyclerview_goods.setNestedScrollingEnabled(false);

        recyclerview_record = findViewById(R.id.recyclerview_record);
        recyclerview_record.setLayoutManager(new LinearLayoutManager(this));
        recyclerview_record.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        lLayout_more_goods.setOnClickListener(this);
        lLayout_more_record.setOnClickListener(this);
        txt_point_detail.setOnClickListener(this);
        txt_right.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_point;
    }

    @Override
    protected void getData() {
        // The four requests run independently, and each fills its own section when it returns.
        // Their completion order does not matter.
        getPoint();
        getPointGoodsList();
        getPointExchangeRecordList();
        // Passing false makes this a silent check that only decides whether txt_right appears: no
        // progress dialog is shown and no page is opened.
        getPointDesc(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lLayout_more_goods:
                Intent intent = new Intent(PointActivity.this, PointGoodsListActivity.class);
                startActivity(intent);
                break;

            case R.id.lLayout_more_record:
                Intent intent2 = new Intent(PointActivity.this, PointExchangeRecordListActivity.class);
                startActivity(intent2);
                break;

            case R.id.txt_point_detail:
                MineLevelActivity.startActivity(this);
                break;

            case R.id.txt_right:
                // The explanation is fetched again on each click with isTo true, so whatever the
                // server returns now is what opens; nothing is kept from the first request.
                getPointDesc(true);
                break;
        }
    }

    //获取当前积分
    private void getPoint() {
        // No parameters are sent. The balance is read from the integral field of the data object,
        // and a missing field shows 0.
        OkGoUtil_Hui313.get(PointActivity.this, "积分", "https://page.points-app.example/lottery/api/integral/remainder/get", null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                MLog.d("积分返回结果：" + result);

                ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(PointActivity.this, result);
                if (!resultInfo.isOK()) return;

                JSONObject dataObj = GsonUtil.getDataObj(resultInfo.getData());
                if (dataObj == null) return;

                int integral = dataObj.optInt("integral", 0);
                txt_point.setText(String.valueOf(integral));
            }
        });
    }

    //获取积分商品列表
    private void getPointGoodsList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        // Only the first page of four items is requested; the full paged list is in
        // PointGoodsListActivity, reached through the more row.
        params.put("pageSize", "4");

        OkGoUtil_Hui313.get(PointActivity.this, "积分商品列表", "https://page.points-app.example/lottery/api/integral/goods/list", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                MLog.d("积分商品列表返回结果：" + result);

                ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(PointActivity.this, result);
                if (!resultInfo.isOK()) return;

                JSONObject dataObj = GsonUtil.getDataObj(resultInfo.getData());
                if (dataObj == null) return;

                final List<PointGoods> resultList = GsonUtil.stringToList(dataObj.optString("list"), PointGoods[].class);
                // An empty or missing list returns before any adapter is set, which leaves the
                // preview empty.
                if (CheckUtil.isListEmpty(resultList)) return;

                // A new adapter is built for each response, and the click listener captures
                // resultList, so a position indexes the list the adapter was given. For example,
                // tapping the second card sends resultList.get(1)'s id as goodsId.
                PointGoodsListAdapter2 adapter = new PointGoodsListAdapter2(PointActivity.this, resultList);
                adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(PointActivity.this, PointGoodsDetailActivity.class);
                        intent.putExtra("goodsId", resultList.get(position).getId());
                        startActivity(intent);
                    }
                });
                recyclerview_goods.setAdapter(adapter);
            }
        });
    }

    //获取积分兑换记录列表
    private void getPointExchangeRecordList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "4");

        OkGoUtil_Hui313.get(PointActivity.this, "积分兑换记录列表", "https://page.points-app.example/lottery/api/integral/order/list", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                MLog.d("积分兑换记录列表返回结果：" + result);

                ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(PointActivity.this, result);
                if (!resultInfo.isOK()) return;

                JSONObject dataObj = GsonUtil.getDataObj(resultInfo.getData());
                if (dataObj == null) return;

                // This is the same four-item, page-one preview as the goods, here for exchange
                // records. A tap passes the record's id under the recordId key, which
                // PointExchangeRecordDetailActivity reads in init.
                final List<PointExchangeRecord> resultList = GsonUtil.stringToList(dataObj.optString("list"), PointExchangeRecord[].class);
                if (CheckUtil.isListEmpty(resultList)) return;

                PointExchangeRecordListAdapter adapter = new PointExchangeRecordListAdapter(PointActivity.this, resultList);
                adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(PointActivity.this, PointExchangeRecordDetailActivity.class);
                        intent.putExtra("recordId", resultList.get(position).getId());
                        startActivity(intent);
                    }
                });
                recyclerview_record.setAdapter(adapter);
            }
        });
    }

    //获取积分说明
    private void getPointDesc(final boolean isTo) {
        // isTo separates the silent check made by getData from a click on txt_right. Only when it
        // is true does onStart show progress and a non-blank result open WebActivity. The key
        // parameter tells the config endpoint which setting to return as the data string.
        Map<String, String> params = new HashMap<>();
        params.put("key", "merchant.integral.instruction");
        OkGoUtil_Hui313.get(PointActivity.this, "积分说明", "https://api.points-app.example//merchant/app/public/config/get", params, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                if (isTo) {
                    showProgress();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // hideProgress runs on every success and error, including the silent case where
                // showProgress was never called.
                hideProgress();
                String result = response.body();
                MLog.d("积分说明返回结果：" + result);

                ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(PointActivity.this, result);
                if (!resultInfo.isOK()) return;

                // The data string itself is the explanation passed to WebActivity.show. A blank
                // value leaves txt_right unchanged, so a visibility set by an earlier response is
                // not undone.
                String desc = resultInfo.getData();
                if (!CheckUtil.stringIsBlank(desc)) {
                    txt_right.setVisibility(View.VISIBLE);

                    if (isTo) {
                        WebActivity.show(PointActivity.this, desc, true);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                hideProgress();
            }
        });
    }
}
