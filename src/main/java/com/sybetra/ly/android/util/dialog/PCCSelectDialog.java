/*
 * Bottom sheet that walks the user through a province, city and county choice, fetching each
 * level's list from the server with the parent area's id. show() loads provinces with parent id
 * "0"; tapping an item stores its id and name at that level, clears deeper levels and loads the
 * next one. The walk ends when a county is tapped or a fetched list is empty; the stored ids and
 * names then go to the listener and the dialog closes. Tapping the province or city header reloads
 * that level so the user can choose again.
 */
package com.sybetra.ly.android.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.ChooseAddrListAdapter;
import com.sybetra.ly.android.cusview.recyclerview.OnRecyclerItemClickListener;
import com.sybetra.ly.android.response.Addr;
import com.sybetra.ly.android.response.AddrResult;
import com.sybetra.ly.android.util.CheckUtil;
import com.sybetra.ly.android.util.DeviceUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.MToast;
import com.sybetra.ly.android.util.okgo.OkGoUtil;
import com.sybetra.ly.android.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* 省市区选择列表
*/
public class PCCSelectDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    /**
     * view
     */
    private LinearLayout lLayout_loading;      //加载中
    /**
     * Shows the latest fetched level; its adapter is replaced on every successful non-empty load.
     */
    private RecyclerView recyclerview;

    private RelativeLayout rLayout_province;
    private RelativeLayout rLayout_city;
    private RelativeLayout rLayout_county;

    private TextView txt_province;
    private TextView txt_city;

    private ImageView img_tag_province;
    private ImageView img_tag_city;

    /**
     * 数据
     */
    private List<Addr> addrList;
    private ChooseAddrListAdapter chooseAddressListAdapter;
    /**
     * Selection state shared by all request callbacks; an empty string means that level is not
     * chosen, and these values are what returnResult reports.
     */
    private String provinceId = "";
    private String cityId = "";
    private String countyId = "";

    private String provinceName = "";
    private String cityName = "";
    private String countyName = "";

    private boolean isHF = false;

    private OnPCCSelectListener onPCCSelectListener;

    /**
     * The two-argument form passes false for isHF.
     */
    public PCCSelectDialog(@NonNull Context context, OnPCCSelectListener listener) {
        this(context,listener,false);
    }

    public PCCSelectDialog(@NonNull Context context, OnPCCSelectListener listener,boolean isHF) {
        super(context, R.style.BottomDialogStyle);
        this.mContext = context;
        this.isHF = isHF;
        this.onPCCSelectListener = listener;
        // Views are inflated and bound here, before show() can start a request whose callbacks use
        // them.
        initView();
        init();
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.view_dialog_pcc_select, null);

        lLayout_loading = (LinearLayout) view.findViewById(R.id.lLayout_loading);
        rLayout_province = (RelativeLayout) view.findViewById(R.id.rLayout_province);
        rLayout_province.setOnClickListener(this);
        rLayout_city = (RelativeLayout) view.findViewById(R.id.rLayout_city);
        rLayout_city.setOnClickListener(this);
        // The county row gets no click listener, so only the province and city headers reopen a
        // level.
        rLayout_county = (RelativeLayout) view.findViewById(R.id.rLayout_county);
        txt_province = (TextView) view.findViewById(R.id.txt_province);
        txt_city = (TextView) view.findViewById(R.id.txt_city);
        img_tag_province = (ImageView) view.findViewById(R.id.img_tag_province);
        img_tag_city = (ImageView) view.findViewById(R.id.img_tag_city);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));

        setContentView(view);
    }

    private void init(){
        DisplayMetrics displayMetrics = DeviceUtil.getDisplayMetrics(mContext);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;

        wl.width = displayMetrics.widthPixels;
        // Full width and 55% of the screen height, e.g. 1080 x 2000 px gives 1080 x 1100 px.
        wl.height = (int) (displayMetrics.heightPixels*0.55);

        window.setAttributes(wl);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rLayout_province:{
                // The province header restarts from the top list; stored ids stay as they are
                // until an item is tapped.
                getAddressList(1,"0","");
                break;
            }
            case R.id.rLayout_city:{
                // The city header reloads the cities of the stored province, whose name becomes
                // the province tab text again.
                getAddressList(2,provinceId,provinceName);
                break;
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // The dialog is shown first and the province list is fetched on every show, so reopening
        // starts at level 1 while earlier stored ids remain until overwritten.
        getAddressList(1,"0","");
    }

    /********************************获取省市县列表**********************************/
    /**
     * 获取省市县列表
     * @param level 层级：1省 2市 3县
     * @param areaId 上级地区id
     * @param pName 上级地区名称
     */
    private void getAddressList(final int level,String areaId, final String pName) {
        Map<String, String> map = new HashMap<>();
        // The server is queried with the parent area's id as the "id" parameter; "0" is what this
        // class passes for the top level.
        map.put("id", areaId);
        OkGoUtil.get(mContext, "地址列表",
                "https://api.shop.example//merchant/app/public/area/list", map,
                new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // The loading view is shown for the request and hidden again in both
                        // onSuccess and onError.
                        lLayout_loading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        MLog.i("地址列表返回结果：" + result);
                        ResultInfo info = OkGoUtil.getResultInfo(mContext,result);
                        lLayout_loading.setVisibility(View.GONE);
                        // On a failed response the message is shown and the list is left unchanged.
                        if (!info.isOK()) {
                            OkGoUtil.showErrorMsgToast(mContext, info.getMsg(), "获取地址列表失败");
                            return;
                        }
                        // The parsed list replaces addrList; the item click handler reads this
                        // field when an item is tapped.
                        addrList = GsonUtil.stringToList(info.getData(),Addr[].class);

                        // An empty child list means the area has no deeper level, so the current
                        // selection is returned as final, with the lower levels empty.
                        if(CheckUtil.isListEmpty(addrList)){

                            returnResult();
                            return;
                        }

                        // A new adapter is built per load, so the RecyclerView shows exactly the
                        // level just fetched.
                        chooseAddressListAdapter = new ChooseAddrListAdapter(mContext, addrList);
                        recyclerview.setAdapter(chooseAddressListAdapter);
                        chooseAddressListAdapter.setOnItemClickListener(new OnRecyclerItemClickListener(){
                            @Override
                            public void onItemClick(View v, int pos) {
                                // level is captured per request, so each list writes its own slot
                                // and clears the levels below it. Choosing at level 3 ends the
                                // selection.
                                Addr addr = addrList.get(pos);
                                if(level==1){
                                    provinceId = addr.getId();
                                    provinceName = addr.getName();
                                    cityId = cityName = countyId = countyName = "";
                                }else if(level==2){
                                    cityId = addr.getId();
                                    cityName = addr.getName();
                                    countyId = countyName = "";
                                }else if(level==3){
                                    countyId = addr.getId();
                                    countyName = addr.getName();
                                }

                                if (level >= 3) {
                                    returnResult();
                                    return;
                                }

                                // Example: tapping a province with id P at level 1 requests level
                                // 2 with parent id P and passes its name on for the province tab.
                                getAddressList(level + 1, addr.getId(), addr.getName());
                            }
                        });


                        // Header tabs follow the loaded level: level 1 shows only the province tab
                        // with a prompt; level 2 puts the chosen province name on it and opens the
                        // city tab with a prompt; level 3 puts the city name on the city tab and
                        // shows the county row. The marker image sits on the province tab at level
                        // 1, on the city tab at level 2, and on neither at level 3.
                        switch (level){
                            case 1:{
                                txt_province.setText("请选择");
                                rLayout_city.setVisibility(View.GONE);
                                rLayout_county.setVisibility(View.GONE);
                                img_tag_province.setVisibility(View.VISIBLE);
                                break;
                            }
                            case 2:{
                                txt_province.setText(pName);
                                txt_city.setText("请选择");
                                rLayout_city.setVisibility(View.VISIBLE);
                                rLayout_county.setVisibility(View.GONE);

                                img_tag_province.setVisibility(View.GONE);
                                img_tag_city.setVisibility(View.VISIBLE);
                                break;
                            }
                            case 3:{
                                txt_city.setText(pName);
                                rLayout_county.setVisibility(View.VISIBLE);

                                img_tag_province.setVisibility(View.GONE);
                                img_tag_city.setVisibility(View.GONE);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network error the list and selection stay as they were, so the
                        // headers can still reload a level.
                        lLayout_loading.setVisibility(View.GONE);
                        MToast.showShort(mContext, "获取地址列表失败");
                    }
                });
    }

    /**
     * 返回地址结果
     */
    private void returnResult(){
        // Without a listener nothing is reported, but the dialog still closes.
        if(onPCCSelectListener!=null){
            AddrResult res = new AddrResult();
            res.setProvinceId(provinceId);
            res.setProvinceName(provinceName);
            res.setCityId(cityId);
            res.setCityName(cityName);
            res.setCountyId(countyId);
            res.setCountyName(countyName);
            // Levels not reached hold empty strings, e.g. a province with no cities reports empty
            // city and county fields.
            onPCCSelectListener.onSelect(res);
        }
        dismiss();
    }
    /********************************获取省市县列表**********************************/


    /**
     * 省市县选择回调接口
     */
    public interface OnPCCSelectListener {
        /**
         * Called once per completed walk, just before the dialog dismisses itself.
         */
        void onSelect(AddrResult res);
    }
}
