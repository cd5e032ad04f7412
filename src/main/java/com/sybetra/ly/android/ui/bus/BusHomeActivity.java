/*
 * Bus ticket search home screen that shows an advert banner loaded from getBusIndex, a horizontal
 * list of past searches, and pickers for departure city, arrival city and travel date. City and
 * date choices come back through onActivityResult under the three request codes. The arrival
 * picker opens only after a departure city is set, because it is scoped by that city's id. A
 * search needs both cities and a date; it records the route in StationHistoryHelper, queries
 * getRunTickets and opens BusTicketListActivity with the request and the result. The history list
 * is reloaded on each onResume, and long-pressing an entry offers deleting it or clearing all of
 * them.
 */
package com.sybetra.ly.android.ui.bus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.bus.BusSearchHistoryAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.ADData;
import com.sybetra.ly.android.model.Station;
import com.sybetra.ly.android.request.RunTicketReq;
import com.sybetra.ly.android.response.ADRes;
import com.sybetra.ly.android.response.CityRes;
import com.sybetra.ly.android.response.RunTicketListRes;
import com.sybetra.ly.android.transformer.ScaleTransformer;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.calendar.CalendarActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.DateUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.self.StationHistoryHelper;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.stx.xhb.xbanner.XBanner;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BusHomeActivity extends BaseActivity {

    public static void show(Context context){
        Intent intent=new Intent(context,BusHomeActivity.class);
        context.startActivity(intent);
    }

    public static void show(Context context,String orderId){
        Intent intent=new Intent(context,BusHomeActivity.class);
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);
    }
    /**
     * These codes tell onActivityResult which picker returned: departure city, arrival city or
     * date.
     */
    public static final int REQUEST_START_CODE=3001;
    public static final int REQUEST_END_CODE=3002;
    public static final int REQUEST_DATE_CODE=3003;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;//车站切换
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_data_tips)
    TextView tvDateTips;//出行时间描述
    @BindView(R.id.ly_date)
    LinearLayout lyDate;
    @BindView(R.id.ly_history)
    LinearLayout lyHistory;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;

    private BusSearchHistoryAdapter historyAdapter;

    /**
     * Both stay null until picked and are checked before arrival selection and search. A history
     * entry replaces them together, and the reversal icon clears them.
     */
    private CityRes.CityListBean startCity;
    private CityRes.CityListBean endCity;
    /**
     * Set to today in initViews; setDate ignores null, so after that it never returns to null.
     */
    private Date curDate;//当前所选的开车时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_home;
    }

    @Override
    protected void initExtra() {}

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("汽车票").setBack(0);
        initAdapter();
        setDate(DateUtil.getToday());
    }

    /**
     * Stores the date and shows it as month-day plus weekday. The hint reads today, tomorrow or
     * the day after for a DateUtil.differentDays result of 0, 1 or 2 counted from now, and is
     * blank for any other value, so a date three days out gets no hint. A null date leaves the
     * previous selection untouched.
     */
    private void setDate( Date date){
        if(date==null)
            return;
        curDate=date;
        tvDate.setText(DateUtil.getDate(curDate,"MM月dd日")+" "+DateUtil.getWeekTips(curDate));
        int different=DateUtil.differentDays(new Date(),curDate);
        if(different==0)
            tvDateTips.setText("今天出发");
        else if(1==different)
            tvDateTips.setText("明天出发");
        else if(2==different)
            tvDateTips.setText("后天出发");
        else
            tvDateTips.setText("");
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Reloading here lets the list show the route that addHistory stored before the ticket list
     * screen was opened.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshHistory();
    }

    /**
     * The adapter receives the list even when it is null or empty; in that case the whole history
     * block is hidden.
     */
    private void refreshHistory(){
        List<Station> list=StationHistoryHelper.getHistoryRecord();
        historyAdapter.setNewData(list);
        if(null==list||0==list.size()){
            lyHistory.setVisibility(View.GONE);
        }else{
            lyHistory.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The loading state is shown first and hidden on both success and failure, so a failed request
     * leaves only the banner unset and does not block the screen.
     */
    private void loadData() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        BaseObserver observer=new BaseObserver<ADRes>(this,false,true) {
            @Override
            protected void onSuccess(ADRes adRes) {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                //广告条
                List<ADData> adDataList=adRes.getCarouselDTOList();
               // Only a non-empty list reaches updateBanner, so with no adverts the banner keeps
               // whatever visibility it already had.
               if(adDataList != null && adDataList.size()>0) {
                   updateBanner(adDataList);
               }
            }

            @Override
            protected void onFailure(ApiException ex, int errCode) {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        };
        addSubscription(MonitorApi.getInstance().getBusIndex(),observer);
    }

    private void updateBanner(List<ADData> adDataList) {
        // A null or empty list hides the banner entirely.
        if(adDataList==null||0==adDataList.size()){
            xbanner.setVisibility(View.GONE);
            return;
        }
        xbanner.setVisibility(View.VISIBLE);
        // More than two adverts use item_other_news_banner, and one or two use item_news_banner;
        // for example, three adverts pick the first layout.
        if(adDataList.size()>2) {
            xbanner.setBannerData(R.layout.item_other_news_banner,adDataList);
        }else{
            xbanner.setBannerData(R.layout.item_news_banner,adDataList);
        }

        xbanner.setCustomPageTransformer(new ScaleTransformer());

        // Each page's image view with id iv gets the advert's picture, showing the large
        // placeholder while it loads and on error.
        xbanner.loadImage((banner, model, view, position) -> {
            ImageView imageView= view.findViewById(R.id.iv);

            ADData content= (ADData) model;

            Glide.with(BusHomeActivity.this).setDefaultRequestOptions(
                    new RequestOptions()
                            .centerCrop()
                            .error(R.drawable.holder_large_image)
                            .placeholder(R.drawable.holder_large_image)
                            .fitCenter()
            ).load(content.getPicUrl()).into(imageView);

        });
        // Tapping a page opens the advert's link in WebActivity, passing along its title, share
        // title and description.
        xbanner.setOnItemClickListener((banner1, model, view, position) -> {

            ADData content= (ADData) model;

            WebActivity.showAD(BusHomeActivity.this,content.getAdvUrl(),content.getTitle(),content.getShareTitle(),content.getDescription(),true);
        });
    }


    private void initAdapter(){
        rvHistory.setNestedScrollingEnabled(false);
        rvHistory.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        // The adapter starts with no data; refreshHistory fills it on each resume.
        historyAdapter=new BusSearchHistoryAdapter(null);
        rvHistory.setAdapter(historyAdapter);

        // Returning true marks the long press as handled after the delete dialog is shown.
        historyAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            onStationHandleDailog((Station) adapter.getItem(position));
            return true;
        });

        // Picking a past route fills both cities from the stored entry. The arrival city gets only
        // a name, matching what addHistory stores, and getTickts sends only that name.
        historyAdapter.setOnItemClickListener(((adapter, view, position) -> {
            Station station= (Station) adapter.getItem(position);
            startCity=new CityRes.CityListBean();
            startCity.setCityId(station.fromId);
            startCity.setCityName(station.fromName);
            endCity=new CityRes.CityListBean();
            endCity.setCityName(station.toName);
            tvStart.setText(station.fromName);
            tvEnd.setText(station.toName);
        }));
    }

    /**
     * Shows a full-width dialog anchored to the bottom. Going by the code, the first option
     * deletes only the pressed entry and the second clears the whole history, each refreshing the
     * list before closing. Cancel or a tap on the root view just dismisses it.
     */
    private void onStationHandleDailog(Station item){
        Dialog stationHandleDialog=new Dialog(this, R.style.photoDialogStyle);
        stationHandleDialog.setContentView(R.layout.pop_station_handle_layout);
        Window window=stationHandleDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置窗口属性
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
        stationHandleDialog.show();

        stationHandleDialog.findViewById(R.id.tv_choose_from_albums).setOnClickListener(v -> {
            StationHistoryHelper.delete(item);
            refreshHistory();
            stationHandleDialog.dismiss();
        });
        stationHandleDialog.findViewById(R.id.tv_take_photo).setOnClickListener(v -> {
            StationHistoryHelper.clear();
            refreshHistory();
            stationHandleDialog.dismiss();
        });
        stationHandleDialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> stationHandleDialog.dismiss());
        stationHandleDialog.findViewById(R.id.root).setOnClickListener(view -> stationHandleDialog.dismiss());

    }

    @OnClick({R.id.tv_start, R.id.tv_end, R.id.tv_search,R.id.iv_go_back,R.id.ly_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                SearchCityActivity.show(this,REQUEST_START_CODE,null);
                break;
            case R.id.tv_end:
                // The arrival picker is scoped by the departure city id, so it is refused until a
                // departure city exists.
                if(startCity==null) {
                    CToast.showShort(this,"请选择出发城市");
                    return;
                }
                SearchCityActivity.show(this,REQUEST_END_CODE,startCity.getCityId());
                break;
            case R.id.iv_go_back://车站切换
              reversal();
                break;
            case R.id.tv_search:
                // Both cities and a date must be set. The route is saved to history before the
                // query, so it is recorded even if the ticket request fails.
                if(startCity==null||endCity==null) {
                    CToast.showShort(this,"请选择车站");
                    return;
                }
                if(curDate==null) {
                    CToast.showShort(this,"请选择时间");
                    return;
                }
                addHistory();
                //查询
                getTickts();
                break;
            case R.id.ly_date://选择时间
                redirectToDate();
                break;
        }
    }

    /**
     * Sends the departure city name and id, the arrival name, and the date both as a Date and as a
     * yyyy-MM-dd string. On success the list screen receives the same request object together with
     * the result.
     */
    private void getTickts() {
        Date date=curDate;
        RunTicketReq req=new RunTicketReq();
        req.city=startCity.getCityName();
        req.cityId=startCity.getCityId();
        req.arrival=endCity.getCityName();
        req.date=date;
        req.departureDate=DateUtil.getDate(curDate,"yyyy-MM-dd");
       BaseObserver observer=new BaseObserver<RunTicketListRes>(this,true,true) {
          @Override
          protected void onSuccess(RunTicketListRes res) {
              MLog.i("汽车票列表结果："+ GsonUtil.objectToJson(res));
              BusTicketListActivity.show(BusHomeActivity.this,req,res);
          }

          @Override
          protected void onFailure(ApiException ex, int errCode) {

          }
      };
        addSubscription(MonitorApi.getInstance().getRunTickets(req),observer);
    }

    /**
     * Keeps only the departure id, departure name and arrival name, which are exactly what a
     * history click restores.
     */
    private void addHistory(){
        Station station=new Station();
        station.fromId=startCity.getCityId();
        station.fromName=startCity.getCityName();
        station.toName=endCity.getCityName();
        StationHistoryHelper.addHistory(station);
    }

    /**
     * The calendar gets the current selection as year_month_day without zero padding.
     * Calendar.MONTH counts from 0, hence the +1, so the 5th of March becomes the year followed by
     * "_3_5".
     */
    private void redirectToDate(){
        if(curDate==null)
            curDate=DateUtil.getToday();
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(curDate);
        String defaultDate=""+calendar.get(Calendar.YEAR)+"_"+(calendar.get(Calendar.MONTH)+1)+"_"+calendar.get(Calendar.DAY_OF_MONTH);
        CalendarActivity.show(this, defaultDate, REQUEST_DATE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as the user backing out of a picker, leave every selection
        // unchanged.
        if(resultCode!=RESULT_OK)
            return;
        switch (requestCode){
            // A new departure city clears the arrival city, because that arrival choice was scoped
            // by the previous departure city's id.
            case REQUEST_START_CODE:
                startCity= (CityRes.CityListBean) data.getExtras().get("city");
                tvStart.setText(startCity.getCityName());
                endCity=null;
                tvEnd.setText("");
                break;
            case REQUEST_END_CODE:
                endCity= (CityRes.CityListBean) data.getExtras().get("city");
                tvEnd.setText(endCity.getCityName());
                break;
            case REQUEST_DATE_CODE:
                setDate((Date) data.getExtras().get("date"));
                break;
        }
    }

    /**
     * Spins the icon half a turn around its center over 200 ms and keeps it at the final angle.
     * The icon is disabled while spinning so repeated taps cannot stack animations. When the spin
     * ends, both city selections and their labels are cleared.
     */
    private void reversal(){
        //翻转动画
        RotateAnimation rAnimation=new RotateAnimation(0, 180,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        rAnimation.setDuration(200);
        rAnimation.setFillAfter(true);
        ivGoBack.startAnimation(rAnimation);
        rAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ivGoBack.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivGoBack.setEnabled(true);
                startCity=null;
                endCity=null;
                tvEnd.setText("");
                tvStart.setText("");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
