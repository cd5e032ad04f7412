/*
 * Shows a three-column grid of convenience services loaded from MonitorApi, grouped under section
 * headers, with an empty or error view while loading or when nothing is shown. parseData turns
 * each service group into one header entry, its service cells and blank padding cells, so that
 * every group fills whole rows. A tap on a cell logs an analytics event, then either starts the QR
 * scanner (after the camera permission check), opens the registration page (after a login check),
 * or opens the item's own link. A local broadcast receiver, registered in initViews and
 * unregistered in onDestroy, opens links received under "AD_DOWNLOAD_ACTION", using the name of
 * the item that last started a scan as the page title.
 */
package com.sybetra.ly.android.ui.conveniency;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.conveniency.ConveniencyAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.Facilitate;
import com.sybetra.ly.android.response.FacilitateRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.qr.zxing.ScanActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ConveniencyFragment extends BaseFragment {
    /**
     * Request code that toScan uses when it starts the scanner.
     */
    private static final int REQUESTCODE_SCAN = 1001;
    private static final int PERMISSONS_CAREMA = 1000;
    @BindView(R.id.rv) RecyclerView rv;

    /**
     * Name of the item that last started a scan; it stays null until a scan is started. The
     * broadcast receiver uses it as the page title.
     */
    private String adTitle = null;
    private EmptyLayout emptyView;
    private ConveniencyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conveniency;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(View parentView, Bundle savedInstanceState) {
        setTitle("便民");
        initAdapter();
        receiveAdDownload();
    }


    private void initAdapter() {
        // Inflated with the RecyclerView's parent only to get matching layout parameters, and not
        // attached to it; the adapter shows it while it has no items.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);
        // Tapping the error state runs loadData again.
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        }, null);

        // Starts with no data; parseData supplies the items later.
        adapter = new ConveniencyAdapter(null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the cell background child are handled; clicks on other child
                // views are ignored.
                if (view.getId() == R.id.ly_bg) {
                    Facilitate item = (Facilitate) adapter.getItem(position);
                    // Analytics are logged before the branch, so every handled click is counted,
                    // whichever branch it takes.
                    UMCount(item);
                    // The first matching branch wins: a QR-code item opens the scanner, an item
                    // whose link is exactly "1" opens the registration page, and any other item
                    // opens its own link with its name as the title.
                    if (item.getHasQrCode() == 1) {
                        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
                            adTitle = item.getName();
                            toScan();
                        } else {
                            // When the permission is missing, the scan does not start here.
                            // EasyPermissions calls toScan, through its annotation, once the
                            // permission is granted for this request code.
                            EasyPermissions.requestPermissions(getActivity(),"获取相机权限",PERMISSONS_CAREMA,Manifest.permission.CAMERA);
                        }
                    } else if (TextUtils.equals(item.getLink(),"1")) {
                        // A user who is not logged in only gets the login screen; the registration
                        // page is not opened afterwards.
                        if (!AppContext.getInstance().isLogin()) {
                            LoginActivity.show(getActivity());
                        } else {
                            WebActivity.show(getActivity(), "https://web.example/registration/#/?token={token}&timestamp={timestamp}", "home_registration", false);
                        }
                    } else {
                        WebActivity.showBm(getActivity(), item.getLink(),item.getName(),"bm");
                    }

                }
            }
        });

        // Three columns to match the padding rule in parseData.
        final GridLayoutManager glm = new GridLayoutManager(getActivity(), 3);
        rv.setLayoutManager(glm);
        rv.setAdapter(adapter);

        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = adapter.getItemViewType(position);
                // Type 1 (service) and type 0 (padding) cells take one column each. Any other
                // type, such as the type-2 section headers from parseData, spans all three
                // columns.
                if (itemViewType == 1
                        || itemViewType == 0) {
                    return 1;
                } else {

                    return 3;
                }
            }
        });
    }

    /**
     * Logs the tapped name, then sends an analytics event for each known service name, with its
     * own event id and a label of "便民-" followed by the name. Names not listed are only logged. A
     * null name makes the String switch throw NullPointerException.
     */
    private void UMCount(Facilitate bean) {
        MLog.i("点击："+bean.getName());
        switch (bean.getName()) {
            case "政务中心":
                MobclickAgent.onEvent(getActivity(),"event7","便民-政务中心");
                break;
            case "网上办税":
                MobclickAgent.onEvent(getActivity(),"event8","便民-网上办税");
                break;
            case "政务公开":
                MobclickAgent.onEvent(getActivity(),"event9","便民-政务公开");
                break;
            case "市长信箱":
                MobclickAgent.onEvent(getActivity(),"event10","便民-市长信箱");
                break;
            case "网上信访":
                MobclickAgent.onEvent(getActivity(),"event11","便民-网上信访");
                break;
            case "社保查询":
                MobclickAgent.onEvent(getActivity(),"event12","便民-社保查询");
                break;
            case "公积金查询":
                MobclickAgent.onEvent(getActivity(),"event13","便民-公积金查询");
                break;
            case "出入境":
                MobclickAgent.onEvent(getActivity(),"event14","便民-出入境");
                break;
            case "不动产登记":
                MobclickAgent.onEvent(getActivity(),"event15","便民-不动产登记");
                break;
            case "工商登记":
                MobclickAgent.onEvent(getActivity(),"event16","便民-工商登记");
                break;
            case "交水费":
                MobclickAgent.onEvent(getActivity(),"event17","便民-交水费");
                break;
            case "暖气费":
                MobclickAgent.onEvent(getActivity(),"event18","便民-暖气费");
                break;
            case "穿衣助手":
                MobclickAgent.onEvent(getActivity(),"event19","便民-穿衣助手");
                break;
            case "万年历":
                MobclickAgent.onEvent(getActivity(),"event20","便民-万年历");
                break;
            case "快递查询":
                MobclickAgent.onEvent(getActivity(),"event21","便民-快递查询");
                break;
            case "邮编查询":
                MobclickAgent.onEvent(getActivity(),"event22","便民-邮编查询");
                break;
            case "实时路况":
                MobclickAgent.onEvent(getActivity(),"event23","便民-实时路况");
                break;
            case "列车时刻":
                MobclickAgent.onEvent(getActivity(),"event24","便民-列车时刻");
                break;
            case "临沂航班":
                MobclickAgent.onEvent(getActivity(),"event25","便民-临沂航班");
                break;
            case "公交查询":
                MobclickAgent.onEvent(getActivity(),"event26","便民-公交查询");
                break;
            case "油耗计算器":
                MobclickAgent.onEvent(getActivity(),"event27","便民-油耗计算器");
                break;
            case "临沂中医院挂号":
                MobclickAgent.onEvent(getActivity(),"event28","便民-临沂中医院挂号");
                break;
            case "问医生":
                MobclickAgent.onEvent(getActivity(),"event29","便民-问医生");
                break;
            case "健康自查":
                MobclickAgent.onEvent(getActivity(),"event30","便民-健康自查");
                break;
            case "个税计算器":
                MobclickAgent.onEvent(getActivity(),"event31","便民-个税计算器");
                break;
            case "房贷计算器":
                MobclickAgent.onEvent(getActivity(),"event32","便民-房贷计算器");
                break;
            case "理财计算器":
                MobclickAgent.onEvent(getActivity(),"event33","便民-理财计算器");
                break;
            case "信用报告":
                MobclickAgent.onEvent(getActivity(),"event34","便民-信用报告");
                break;
            case "大剧院":
                MobclickAgent.onEvent(getActivity(),"event35","便民-大剧院");
                break;
            case "博物馆":
                MobclickAgent.onEvent(getActivity(),"event36","便民-博物馆");
                break;
            case "科技馆":
                MobclickAgent.onEvent(getActivity(),"event37","便民-科技馆");
                break;
            case "临沂市图书馆":
                MobclickAgent.onEvent(getActivity(),"event38","便民-临沂市图书馆");
                break;
            case "临沂智慧教育平台":
                MobclickAgent.onEvent(getActivity(),"event39","便民-临沂智慧教育平台");
                break;
            case "党性教育":
                MobclickAgent.onEvent(getActivity(),"event40","便民-党性教育");
                break;
            case "新华字典":
                MobclickAgent.onEvent(getActivity(),"event41","便民-新华字典");
                break;
            case "成语大全":
                MobclickAgent.onEvent(getActivity(),"event42","便民-成语大全");
                break;
            case "中小学微课":
                MobclickAgent.onEvent(getActivity(),"event43","便民-中小学微课");
                break;
            case "新华书店":
                MobclickAgent.onEvent(getActivity(),"event44","便民-新华书店");
                break;
            case "在线翻译":
                MobclickAgent.onEvent(getActivity(),"event45","便民-在线翻译");
                break;
            case "小饭桌":
                MobclickAgent.onEvent(getActivity(),"event46","便民-小饭桌");
                break;
            case "法律法规":
                MobclickAgent.onEvent(getActivity(),"event47","便民-法律法规");
                break;
        }
    }

    /**
     * Starts the scanner for a result. EasyPermissions calls this method again when the camera
     * permission request with code PERMISSONS_CAREMA is granted.
     */
    @AfterPermissionGranted(PERMISSONS_CAREMA)
    private void toScan() {
        // 开始扫描
        Intent intent = new Intent(getActivity(), ScanActivity.class);
        startActivityForResult(intent, REQUESTCODE_SCAN);
    }

    /*
     * 接收 AD_DOWNLOAD_ACTION 广播并打开其中的链接
     * */
    private BroadcastReceiver mAdDownLoadReceiver = new BroadcastReceiver() {
        // Opens the "msg" extra as a link in WebActivity, titled with adTitle, which may still be
        // null if no scan was started.
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("msg");
            WebActivity.showBm(getActivity(), msg, adTitle,"bm");
        }
    };

    private void receiveAdDownload() {
        // A local broadcast, so only senders in this app's process reach the receiver. The
        // matching unregister is in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mAdDownLoadReceiver,
                new IntentFilter("AD_DOWNLOAD_ACTION"));
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Sets the loading state, then requests the service list. On success the empty view switches
     * to no-data, which is visible only if the adapter still has no items. On failure it shows the
     * network error, whose tap handler calls this method again.
     */
    private void loadData() {
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        BaseObserver<FacilitateRes> observer = new BaseObserver<FacilitateRes>(getActivity(), false, false) {
            @Override
            protected void onSuccess(FacilitateRes data) {
                MLog.i("便民数据：" + GsonUtil.objectToJson(data));
                // The state is set before parseData, so an empty response leaves the no-data view
                // in place rather than the loading one.
                emptyView.setErrorType(EmptyLayout.NO_DATA);
                parseData(data.getList());
            }

            @Override
            protected void onFailure(ApiException e, int showAPIerror) {
                emptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        };
        addSubscription(MonitorApi.getInstance().getPeopleServiceList(), observer);
    }

    /**
     * An empty or null list returns early, so the adapter keeps whatever items it had before.
     */
    private void parseData(List<FacilitateRes.ListBean> data) {
        if (data == null || data.size() == 0) return;
        List<Facilitate> datas = new ArrayList<>();
        for (FacilitateRes.ListBean bean : data) {

            List<FacilitateRes.ListBean.ServicesBean> services = bean.getServices();
            // Groups without services are skipped, so no header appears without cells under it.
            if (services == null || services.size() <= 0) continue;
            // Type 2 marks the section header; it has no icon or link, and a QR flag of -1.
            datas.add(new Facilitate(2, "", "", bean.getName(),-1));

            for (FacilitateRes.ListBean.ServicesBean serbean : services) {
                datas.add(new Facilitate(1, serbean.getIcon(), serbean.getLink(), serbean.getName(),serbean.getHasQrCode()));
            }
            // 补齐空白格，使每组凑满 3 列
            if (services.size() % 3 == 1) {
                datas.add(new Facilitate(0, "", "", "",-1));
                datas.add(new Facilitate(0, "", "", "",-1));
            }
            if (services.size() % 3 == 2) {
                datas.add(new Facilitate(0, "", "", "",-1));
            }
            // Each group adds a header plus at least three cells, so this check holds after every
            // added group. Because of the padding, the tag "right" goes on the group's last cell
            // and "left" on the first cell of its last row.
            if (datas.size() >= 3) {
                datas.get(datas.size() - 1).setTag("right");
                datas.get(datas.size() - 3).setTag("left");
            }
        }
        // Replaces the adapter's items with the new list in one call.
        adapter.setNewData(datas);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that receiveAdDownload registered in initViews.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mAdDownLoadReceiver);
    }
}
