/*
 * Shows one exchange record, identified by the recordId extra that init reads before the views are
 * bound. initView hides the status label and the logistics row. getData then sends a single GET
 * with that id. The success callback parses the data into PointExchangeRecordDetail, fills the
 * consignee, order and goods fields, loads the goods image with Glide and sets the status text
 * from the order state.
 */
package com.sybetra.ly.android.ui.me.point;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sybetra.ly.android.GlideApp;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.PointExchangeRecordDetail;
import com.sybetra.ly.android.ui.base.MActivity;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.okgo.OkGoUtil_Hui313;
import com.sybetra.ly.android.util.okgo.ResultInfo_Hui313;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 兑换记录详情
 */
public class PointExchangeRecordDetailActivity extends MActivity {

    /**
     * This is read from the launching intent in init and is sent unchanged as the id parameter.
     * getStringExtra gives null when the extra is absent.
     */
    private String recordId;
    private TextView txt_name, txt_phone, txt_address,
            txt_order_no, txt_status, txt_goods_name, txt_point,
            txt_time, txt_express;
    private ImageView img_ic;
    private RelativeLayout rLayout_express;
    private LinearLayout lLayout_loading;

    @Override
    protected void init() {
        Intent intent = getIntent();
        recordId = intent.getStringExtra("recordId");
    }

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        setTopBar("兑换详情", true);

        lLayout_loading = findViewById(R.id.lLayout_loading);

        //物流
        txt_express = findViewById(R.id.txt_express);
        rLayout_express = findViewById(R.id.rLayout_express);
        rLayout_express.setVisibility(View.GONE);

        //收货信息
        txt_name = findViewById(R.id.txt_name);
        txt_phone = findViewById(R.id.txt_phone);
        txt_address = findViewById(R.id.txt_address);
        txt_order_no = findViewById(R.id.txt_order_no);
        txt_status = findViewById(R.id.txt_status);
        // The status stays hidden until a detail has been parsed, so no status text shows while
        // loading.
        txt_status.setVisibility(View.GONE);

        //商品信息
        img_ic = findViewById(R.id.img_ic);
        txt_goods_name = findViewById(R.id.txt_goods_name);
        txt_point = findViewById(R.id.txt_point);
        txt_time = findViewById(R.id.txt_time);
    }

    @Override
    protected void getData() {
        getRecordDetail();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_point_exchange_record_detail;
    }

    //获取记录详情
    private void getRecordDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", recordId);
        OkGoUtil_Hui313.get(PointExchangeRecordDetailActivity.this, "积分兑换记录详情", "https://page.points-app.example/lottery/api/integral/order/get", params, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // The loading overlay is shown when the request starts and is hidden only after
                // the data parses into a detail. If isOK is false or the bean is null, the
                // callback returns before that step and the overlay stays visible.
                lLayout_loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                MLog.d("积分兑换记录详情返回结果：" + result);

                ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(PointExchangeRecordDetailActivity.this, result);
                if (!resultInfo.isOK()) return;

                PointExchangeRecordDetail resultInfoData = GsonUtil.stringToBean(resultInfo.getData(), PointExchangeRecordDetail.class);
                if (resultInfoData == null) return;

                lLayout_loading.setVisibility(View.GONE);
                txt_name.setText(resultInfoData.getConsigneeName());
                txt_phone.setText(resultInfoData.getConsigneePhone());
                txt_address.setText(resultInfoData.getConsigneeAddress());
                // The order number gets a fixed prefix, while the other fields are set straight
                // from the getters.
                txt_order_no.setText("订单号：" +resultInfoData.getOrderNo());
                txt_goods_name.setText(resultInfoData.getGoodsName());
                txt_point.setText(resultInfoData.getOrderIntegral());
                txt_time.setText(resultInfoData.getCreateTime());

                //加载图片
                GlideApp.with(PointExchangeRecordDetailActivity.this)
                        .load(resultInfoData.getGoodsImg())
                        .into(img_ic);

                txt_status.setVisibility(View.VISIBLE);
                // An orderState of 1 shows shipped ("已发货"). Any other value, including 0 or an
                // unknown code, shows awaiting shipment ("待发货").
                if (resultInfoData.getOrderState() == 1) {
                    txt_status.setText("已发货");

                    if (resultInfoData.getLogisticsType() == 0) {
                        txt_express.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                    }
                } else {
                    txt_status.setText("待发货");
                }
            }
        });
    }
}
