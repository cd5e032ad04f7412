/*
 * Loads the home menu entries for pitType 0 into a four-column grid and turns a tap on an entry
 * into navigation. Each entry's imgHref is matched against fixed codes: "-1" reopens this screen,
 * "1" and "14" need login and otherwise open the registration page or points, "2", "3" and "4"
 * open their home screens, and "5" and "15" go through toArea. Any other value is opened as a web
 * address. toArea reads a saved channel from preferences and opens that channel directly, or the
 * picker when nothing is saved or the saved text cannot be parsed. Loss of network, server failure
 * and request errors only hide the loading view.
 */
package com.sybetra.ly.android.ui.news;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.HomeMenuMoreListAdapter;
import com.sybetra.ly.android.cusview.recyclerview.OnRecyclerItemClickListener;
import com.sybetra.ly.android.model.Area;
import com.sybetra.ly.android.response.HomeMenu;
import com.sybetra.ly.android.ui.base.MActivity;
import com.sybetra.ly.android.ui.bus.BusHomeActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.ui.me.point.PointActivity;
import com.sybetra.ly.android.ui.news.area.AreaActivity;
import com.sybetra.ly.android.ui.news.area.AreaChannelActivity;
import com.sybetra.ly.android.ui.news.exposure.ExposureHomeActivity;
import com.sybetra.ly.android.ui.violation.ViolationHomeActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.CheckUtil;
import com.sybetra.ly.android.util.DeviceUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.MToast;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.okgo.OkGoUtil;
import com.sybetra.ly.android.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：首页查看更多 - 列表
 */
public class HomeMenuMoreListActivity extends MActivity {

    private LinearLayout lLayout_loading;
    private RecyclerView recyclerview;
    /**
     * Created anew on each successful load and bound to menuList.
     */
    private HomeMenuMoreListAdapter homeMenuMoreListAdapter;

    /**
     * Replaced by each successful reply; the click handler indexes into it with the adapter
     * position unchanged.
     */
    private List<HomeMenu> menuList;

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        setTopBar("更多", true);
        lLayout_loading = (LinearLayout) findViewById(R.id.lLayout_loading);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // Four entries per row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void getData() {
        getMenuList();
    }

    private void getMenuList() {
        // No request is made while offline, and the grid stays as it was.
        if (!DeviceUtil.isNetConnected(this)) {
            MToast.showShort(this, "无网络连接");
            lLayout_loading.setVisibility(View.GONE);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("pitType", "0");

        OkGoUtil.get(this, "首页菜单列表", "https://api.newsportal.example/api/micro/pit/list", map, new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                lLayout_loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response<String> response) {
                lLayout_loading.setVisibility(View.GONE);

                String result = response.body();
                MLog.d("首页菜单列表返回结果：" + result);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(HomeMenuMoreListActivity.this, result);
                // On a failure reported by the server the grid is left untouched and nothing else
                // changes.
                if (!resultInfo.isOK()) {
                    return;
                }

                menuList = GsonUtil.stringToList(resultInfo.getData(), HomeMenu[].class);

                // An empty or missing list hides the grid instead of showing an empty adapter.
                if (!CheckUtil.isListEmpty(menuList)) {
                    homeMenuMoreListAdapter = new HomeMenuMoreListAdapter(HomeMenuMoreListActivity.this, menuList);
                    recyclerview.setAdapter(homeMenuMoreListAdapter);
                    recyclerview.setVisibility(View.VISIBLE);

                    //设置列表条目的点击事件
                    homeMenuMoreListAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // imgHref serves both as an action code and as a URL; only a value
                            // that matches none of the cases below reaches the default branch and
                            // is treated as a link.
                            String hrefFlag = menuList.get(position).getImgHref();
                            switch (hrefFlag) {
                                case "-1":      //更多
                                    // Starts another instance of this same screen on top of the
                                    // current one.
                                    startActivity(new Intent(HomeMenuMoreListActivity.this, HomeMenuMoreListActivity.class));
                                    break;
                                case "1":       //登记页面
                                    // A logged-out user is sent to login instead of the
                                    // registration page.
                                    if (!AppContext.getInstance().isLogin()) {
                                        LoginActivity.show(HomeMenuMoreListActivity.this);
                                    } else {
                                        // The address still contains the token and timestamp
                                        // placeholders when it is passed to WebActivity, together
                                        // with the key home_registration.
                                        WebActivity.show(HomeMenuMoreListActivity.this, "https://page.newsportal.example/registration/#/?token={token}&timestamp={timestamp}", "home_registration", false);
                                    }
                                    break;
                                case "2":       //违规查询
                                    ViolationHomeActivity.show(HomeMenuMoreListActivity.this);
                                    break;
                                case "3":       //公交车
                                    BusHomeActivity.show(HomeMenuMoreListActivity.this);
                                    break;
                                case "4":       //曝光台
                                    ExposureHomeActivity.show(HomeMenuMoreListActivity.this);
                                    break;
                                case "5":       //区域频道
                                    // areaType 0 means area channel and 1 means department
                                    // channel; the value picks which saved preference toArea reads
                                    // and is passed on to the next screen.
                                    toArea(0);
                                    break;
                                case "15":      //部门频道
                                    toArea(1);
                                    break;
                                case "14":      //积分
                                    if (!AppContext.getInstance().isLogin()) {
                                        LoginActivity.show(HomeMenuMoreListActivity.this);
                                    } else {
                                        // Points, like registration, is reached only when logged
                                        // in; otherwise login is shown.
                                        startActivity(new Intent(HomeMenuMoreListActivity.this, PointActivity.class));
                                    }
                                    break;
                                default:        //其余为链接地址
                                    WebActivity.show(HomeMenuMoreListActivity.this, hrefFlag, false);
                                    break;
                            }
                        }
                    });
                } else {
                    recyclerview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On error only the loading view is hidden; no message is shown here.
                lLayout_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Example: code "15" calls toArea(1), which reads the saved department channel; if that holds
     * JSON that parses to an Area, AreaChannelActivity opens on it, otherwise AreaActivity opens
     * so a channel can be chosen.
     */
    private void toArea(int areaType) {
        String content = null;
        if (areaType == 0) {
            content = PrefsHelper.getAreaChannel(this);
        } else {
            content = PrefsHelper.getDeptChannel(this);
        }

        MLog.i("content:" + content);
        if (!TextUtils.isEmpty(content)) {
            Area area = GsonUtil.fromJson(content, Area.class);
            // A null result from parsing falls back to the picker, just like an empty saved
            // string.
            if (area != null) {
                AreaChannelActivity.show(this, area, areaType);
            } else {
                AreaActivity.show(this, areaType);
            }
        } else {
            AreaActivity.show(this, areaType);
        }
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_common_list_trans_status_bar_nomore_white_bg;
    }
}
