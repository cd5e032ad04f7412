/*
 * Shows the details of one campaign order; the order id comes from the "extra_params" extra.
 * Labelled text views are filled from MonitorApi's detail response, and the pay button is shown
 * only while the status is "WAITING". `initExtra` reads the id, `initData` does the first load,
 * and the empty view's retry repeats it. `onNewIntent` can replace the id and reload. Each load
 * also sends a separate OkGo GET with the same order id, but that response is only logged. The pay
 * button passes the current `mOrderId` to HotActPayActivity, tagged with `HOT_ACT_ORDER_DETAIL`.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.MineCampaignDetail;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.pay.HotActPayActivity;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.okgo.OkGoUtil;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class MineCampaignOrderActivity extends BaseActivity {

    /**
     * Called without a "from" extra, so `from` stays null.
     */
    public static void startActivity(Activity activity,String orderId) {
        Intent intent = new Intent(activity,MineCampaignOrderActivity.class);
        intent.putExtra("extra_params",orderId);
        activity.startActivity(intent);
    }
    public static void startActivity(Activity activity,String orderId,String from) {
        Intent intent = new Intent(activity,MineCampaignOrderActivity.class);
        intent.putExtra("extra_params",orderId);
        intent.putExtra("from",from);
        activity.startActivity(intent);
    }
    private String from;


    @BindView(R.id.activity_name)
    TextView activityName;
    @BindView(R.id.activity_time)
    TextView activityTime;
    @BindView(R.id.activity_address)
    TextView activityAddress;
    @BindView(R.id.activity_fee)
    TextView activityFee;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.fee)
    TextView fee;
    @BindView(R.id.order_id)
    TextView orderId;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyView;

    /**
     * Used by both requests and by the pay screen; it is null if the intent has no "extra_params".
     */
    private String mOrderId;

    /**
     * The tag that tells the pay screen it was opened from this order page.
     */
    public static final String HOT_ACT_ORDER_DETAIL = "hot_act_order_detail";
    public static final String HOT_ACT_APPLY = "hot_act_apply";

    @Override
    protected void initExtra() {

        mOrderId = getIntent().getStringExtra("extra_params");
        from = getIntent().getStringExtra("from");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey("from")){
            from = bundle.getString("from");
        }
        if (bundle != null && bundle.containsKey("extra_params")){
            mOrderId = intent.getStringExtra("extra_params");

            initLoad();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("活动订单").setBack(0);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLoad();
            }
        },null);
    }

    @Override
    protected void initData() {
        initLoad();
    }

    private void initLoad(){
        loadData();
    }


    private void loadData(){
        Map<String,String> map = new HashMap<>();
        String orderId = mOrderId;
        map.put("orderId",orderId);
        // This response is only logged; the screen is filled from the subscription below, which
        // runs independently on every load.
        OkGoUtil.get(this, "活动订单详情", "https://api.app.example/api/my/activity/detail", map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                MLog.i("活动订单详情返回结果：" + response.body());
            }
        });

        addSubscription(MonitorApi.getInstance().getMineCampaignDetail(mOrderId),new BaseObserver<MineCampaignDetail>(this,emptyView) {
            @Override
            protected void onSuccess(MineCampaignDetail data) {
                activityName.setText(data.title);
                // Start and end times are joined as "start~end".
                activityTime.setText(data.activityStartTime+"~"+data.activityEndTime);
                activityAddress.setText(data.local);
                activityFee.setText(data.payment);

                name.setText(data.userName);
                phone.setText(data.phone);

                num.setText(data.joinCount);
                fee.setText(data.price);

                // The field is qualified with the class because the local `orderId` string in
                // `loadData` hides the field of the same name.
                MineCampaignOrderActivity.this.orderId.setText(data.orderNo);

                // The constant is written first, so a null status hides the button instead of
                // throwing.
                if ("WAITING".equals(data.status)){
                    btnCommit.setVisibility(View.VISIBLE);
                }else {
                    btnCommit.setVisibility(View.GONE);
                }

            }
        });
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // Payment uses the id from the intent, not the `orderNo` shown on screen.
        HotActPayActivity.show(this,mOrderId,HOT_ACT_ORDER_DETAIL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_campagin_order;
    }
}
