/*
 * Shows one points-shop item and lets the user exchange points for it. init reads the goods id
 * from the intent, and getData fetches the item detail to fill the name, price, stock, exchange
 * label, HTML description and banner pager. The exchange then runs as a chain: a confirm alert
 * (offered only while stock is above zero), a user-info request, the address dialog prefilled from
 * that info, and finally the order request fired by the dialog's OK button. The activity is the
 * click listener for its own button and for the dialog's views. The picked region ids, the fetched
 * user info and the dialog views are kept in fields between these steps.
 */
package com.sybetra.ly.android.ui.me.point;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.PointGoodsDetailBannerPagerAdapter;
import com.sybetra.ly.android.response.AddrResult;
import com.sybetra.ly.android.response.PointGoodsDetail;
import com.sybetra.ly.android.response.UserExt;
import com.sybetra.ly.android.ui.base.MActivity;
import com.sybetra.ly.android.util.CheckUtil;
import com.sybetra.ly.android.util.DeviceUtil;
import com.sybetra.ly.android.util.GlobalMethod;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.MToast;
import com.sybetra.ly.android.util.NumberFormatUtil;
import com.sybetra.ly.android.util.dialog.MAlert;
import com.sybetra.ly.android.util.dialog.MDialog;
import com.sybetra.ly.android.util.dialog.PCCSelectDialog;
import com.sybetra.ly.android.util.okgo.OkGoUtil;
import com.sybetra.ly.android.util.okgo.OkGoUtil_Hui313;
import com.sybetra.ly.android.util.okgo.ResultInfo;
import com.sybetra.ly.android.util.okgo.ResultInfo_Hui313;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类说明：积分商品详情
 */
public class PointGoodsDetailActivity extends MActivity implements View.OnClickListener {

	private ViewPager viewpager_banner;
	//指示器
	private CirclePageIndicator circlePageIndicator_banner;
	private TextView txt_exchange;
	private TextView txt_name;
	private TextView txt_price_from, txt_price, txt_store;
	private LinearLayout lLayout_loading;
	private WebView webView;

	//添加地址
	private Dialog addrDialog;
	/**
	 * Created together with the dialog the first time showAddrDialog runs, so these are null until
	 * the user has reached the address step once.
	 */
	private TextView txt_addr_area;
	private EditText edit_addr_name, edit_addr_phone, edit_addr_detail;
	/**
	 * Set only by the region picker and sent unchanged with the order, so if no region is picked
	 * the order carries empty strings.
	 */
	private String provenceId = "", cityId = "", areaId = "";


	/**
	 * Sent as "id" when loading the detail and as "goodsId" when creating the order.
	 */
	private String goodsId;
	private PointGoodsDetail pointGoodsDetail;//商品详情
	/**
	 * Filled by a successful getUserExt and read again when OK is tapped; pointExchange takes the
	 * nickname fallback from it.
	 */
	private UserExt userExt;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
		setTopBar("商品详情", true);

		viewpager_banner = findViewById(R.id.viewpager_banner);
		circlePageIndicator_banner = findViewById(R.id.circlePageIndicator_banner);
		txt_exchange = findViewById(R.id.txt_exchange);
		txt_name = findViewById(R.id.txt_name);
		txt_price = findViewById(R.id.txt_price);
		txt_store = findViewById(R.id.txt_store);
		txt_price_from = findViewById(R.id.txt_price_from);
		lLayout_loading = findViewById(R.id.lLayout_loading);
		webView = findViewById(R.id.webView);

		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//把html中的内容放大webView等宽的一列中,禁止左右滚动
		webView.getSettings().setJavaScriptEnabled(true);//允许WebView使用JS
		webView.getSettings().setDomStorageEnabled(true);//开启DOM storage API功能
		// 允许加载混合内容
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Lets the description HTML load plain-http resources even when the page itself comes
			// over https; the constant only exists from API 21.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
	}

	@Override
	protected void initListener() {
		txt_exchange.setOnClickListener(this);
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_point_goods_detail;
	}

	@Override
	protected void init() {
		// Null when the launching intent has no "goodsId" extra.
		goodsId = getIntent().getStringExtra("goodsId");
	}

	@Override
	protected void getData() {
		getPointGoodsDetail();//商品详情
	}

	@Override
	public void onClick(View v) {
		// One listener serves the exchange button and the close, OK and region views wired in
		// showAddrDialog, so the last three cases can only fire after that dialog has been built.
		switch (v.getId()) {
			case R.id.txt_exchange:
				// Uses the stock from the last loaded detail; each confirmation starts a fresh
				// user-info request, which reopens the dialog with new prefill.
				if (pointGoodsDetail.getGoodsStock() > 0) {
					new MAlert(this)
							.setMsg("确定兑换吗？", true)
							.setPositiveButton("兑换", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// User info is fetched first on every confirmation to
									// prefill the address dialog.
									getUserExt();//用户扩展信息
								}
							})
							.setNegativeButton("取消", null)
							.show();
				} else {
					MToast.showShort(this, "库存不足");
				}
				break;
			case R.id.txt_addr_area://所在地区
				DeviceUtil.hideSoftInput(this, v);
				// The picker's ids feed the order fields, and its concatenated province, city and
				// county names become the text that pointExchange later puts in front of the
				// detailed address.
				new PCCSelectDialog(this, new PCCSelectDialog.OnPCCSelectListener() {
					@Override
					public void onSelect(AddrResult addrResult) {
						provenceId = addrResult.getProvinceId();
						cityId = addrResult.getCityId();
						areaId = addrResult.getCountyId();

						txt_addr_area.setText(addrResult.getProvinceName()
								+ addrResult.getCityName()
								+ addrResult.getCountyName());
					}
				}).show();
				break;
			case R.id.rLayout_addr_close:
				addrDialog.dismiss();
				break;
			case R.id.txt_addr_ok:
				// The order reads the dialog's inputs after dismissing, which works because a
				// dismissed dialog's views keep their text.
				addrDialog.dismiss();
				pointExchange(userExt);
				break;
		}
	}

	private void getPointGoodsDetail() {
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("id", goodsId);

		// The loading layer appears on start and is hidden only once a detail has parsed; a failed
		// result, unparseable data or a network error leaves it showing.
		OkGoUtil_Hui313.get(this, "积分商品详情", "https://page.pointshop.example/lottery/api/integral/goods/get", paramsMap, new StringCallback() {
			@Override
			public void onStart(Request<String, ? extends Request> request) {
				lLayout_loading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(Response<String> response) {
				String s = response.body();
				MLog.d("积分商品详情返回结果：" + s);

				ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(PointGoodsDetailActivity.this, s);
				if (!resultInfo.isOK()) return;

				pointGoodsDetail = GsonUtil.stringToBean(resultInfo.getData(), PointGoodsDetail.class);
				if (pointGoodsDetail == null) return;
				lLayout_loading.setVisibility(View.GONE);

				txt_name.setText(pointGoodsDetail.getGoodsName());
				// A blank price source hides its label; otherwise it is shown with a full-width
				// colon, e.g. "X" becomes "X：".
				if (CheckUtil.stringIsBlank(pointGoodsDetail.getGoodsMoneyFrom())) {
					txt_price_from.setVisibility(View.GONE);
				} else {
					txt_price_from.setVisibility(View.VISIBLE);
					txt_price_from.setText(pointGoodsDetail.getGoodsMoneyFrom() + "：");
				}
				// The price is formatted with two decimals by the number helper and suffixed with
				// 元.
				txt_price.setText(NumberFormatUtil.decimalRoundString(pointGoodsDetail.getGoodsMoney(), 2) + "元");
				txt_store.setText("库存：" + pointGoodsDetail.getGoodsStock());
				// The button shows the point cost, e.g. 500 gives "500积分兑换".
				txt_exchange.setText(pointGoodsDetail.getGoodsIntegral() + "积分兑换");

				String goodsDesc = pointGoodsDetail.getGoodsDesc();
				if (!CheckUtil.stringIsBlank(goodsDesc)) {
					// The description is loaded as HTML only when non-blank; otherwise the WebView
					// stays empty.
					GlobalMethod.loadWebData(webView, goodsDesc);
				}

				List<String> bannerList = pointGoodsDetail.getBannerList();
				if (!CheckUtil.isListEmpty(bannerList)) {
					//banner
					final PointGoodsDetailBannerPagerAdapter viewPagerAdapter = new PointGoodsDetailBannerPagerAdapter(PointGoodsDetailActivity.this, bannerList);
					viewpager_banner.setAdapter(viewPagerAdapter);
					// With a single image the indicator is never bound to the pager, so no dots
					// track it.
					if (bannerList.size() > 1) {
						circlePageIndicator_banner.setViewPager(viewpager_banner);
					}
				}
			}
		});
	}

	/**
	 * On success the address dialog opens, prefilled from the user info; its OK sends the order.
	 */
	private void getUserExt() {
		// Posts with no parameters. The progress shown on start is hidden on every outcome (OK,
		// not OK, error), and the dialog opens only for an OK result whose data parses.
		OkGoUtil.postJson(this, "用户扩展信息", "https://api.pointshop.example/api/my/getUserMessage", null, new StringCallback() {
			@Override
			public void onStart(Request<String, ? extends Request> request) {
				showProgress();
			}

			@Override
			public void onSuccess(Response<String> response) {
				String s = response.body();
				MLog.i("用户扩展信息返回结果：" + s);

				ResultInfo resultInfo = OkGoUtil.getResultInfo(PointGoodsDetailActivity.this, s);
				if (resultInfo.isOK()) {
					hideProgress();
					userExt = GsonUtil.stringToBean(resultInfo.getData(), UserExt.class);
					if (userExt != null) {
						showAddrDialog(userExt);
					}
				} else {
					hideProgress();
				}
			}

			@Override
			public void onError(Response<String> response) {
				hideProgress();
			}
		});
	}

	//地址弹窗
	private void showAddrDialog(UserExt userExt) {
		//创建弹窗
		if (addrDialog == null) {
			// Built once and reused on later exchanges; the close, OK and region views all route
			// their taps to this activity's onClick.
			View dialog = LayoutInflater.from(this).inflate(R.layout.view_dialog_point_goods_detail_addr, null);
			LinearLayout lLayout_addr_bg = dialog.findViewById(R.id.lLayout_addr_bg);
			RelativeLayout rLayout_addr_close = dialog.findViewById(R.id.rLayout_addr_close);
			rLayout_addr_close.setOnClickListener(this);
			TextView txt_addr_ok = dialog.findViewById(R.id.txt_addr_ok);
			txt_addr_ok.setOnClickListener(this);
			txt_addr_area = dialog.findViewById(R.id.txt_addr_area);
			txt_addr_area.setOnClickListener(this);
			edit_addr_name = dialog.findViewById(R.id.edit_addr_name);
			edit_addr_phone = dialog.findViewById(R.id.edit_addr_phone);
			edit_addr_detail = dialog.findViewById(R.id.edit_addr_detail);

			//设置dialog宽
			ViewGroup.LayoutParams layoutParams = lLayout_addr_bg.getLayoutParams();
			// The card is 80% of the screen width, e.g. 1080 px wide gives 864 px.
			layoutParams.width = (int) (DeviceUtil.getDisplayMetrics(this).widthPixels * 0.8);
			lLayout_addr_bg.setLayoutParams(layoutParams);

			addrDialog = MDialog.createCenterDialog(this, dialog, 0, 0);
			// Not cancelable, so back or outside taps do nothing and only the close or OK views
			// dismiss it.
			addrDialog.setCancelable(false);
		}

		// Prefill runs on every show, overwriting earlier edits. The name is set only when
		// non-blank, with the cursor moved to its end, while the phone is set whenever the user
		// info block exists.
		if (userExt != null && userExt.userInfoDTO != null) {
			//设置姓名
			if (!CheckUtil.stringIsBlank(userExt.userInfoDTO.realname)) {
				edit_addr_name.setText(userExt.userInfoDTO.realname);
				edit_addr_name.setSelection(userExt.userInfoDTO.realname.length());
			}
			//设置手机号
			edit_addr_phone.setText(userExt.userInfoDTO.phone);
		}

		addrDialog.show();
	}

	//提交订单
	private void pointExchange(UserExt userExt) {
		// Creates the exchange order with the consignee and address from the address dialog.
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("goodsId", goodsId);
		// Each order is for exactly one unit.
		paramsMap.put("goodsNum", "1");
		// Falls back to the nickname when the name is left blank.
		String realName = edit_addr_name.getText().toString();
		paramsMap.put("realName", CheckUtil.stringIsBlank(realName) ? userExt.userInfoDTO.nickname : realName);
		paramsMap.put("phone", edit_addr_phone.getText().toString());
		paramsMap.put("provinceId", provenceId);
		paramsMap.put("cityId", cityId);
		paramsMap.put("areaId", areaId);
		// The address is the region text followed directly by the detail, e.g. "AB" plus "C" gives
		// "ABC"; with no region picked, whatever text the region view holds is used.
		paramsMap.put("address", txt_addr_area.getText().toString() + edit_addr_detail.getText().toString());

		// An OK result shows a success alert; a failed result shows a toast built from the
		// server's error message with "兑换失败" as fallback text.
		OkGoUtil_Hui313.post(this, "积分商品兑换", "https://page.pointshop.example/lottery/api/integral/order/create", paramsMap, new StringCallback() {
			@Override
			public void onStart(Request<String, ? extends Request> request) {
				showProgress();
			}

			@Override
			public void onSuccess(Response<String> response) {
				hideProgress();

				String s = response.body();
				MLog.d("积分商品兑换返回结果：" + s);

				ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(PointGoodsDetailActivity.this, s);
				if (!resultInfo.isOK()) {
					OkGoUtil.showErrorMsgToast(PointGoodsDetailActivity.this, resultInfo.getErrorMsg(), "兑换失败");
					return;
				}

				new MAlert(PointGoodsDetailActivity.this)
						.setTitle("兑换成功!")
						.setMsg("兑换后可在【兑换记录】查看", true)
						.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The activity closes only when the success alert is confirmed.
								finish();
							}
						})
						.show();
			}

			@Override
			public void onError(Response<String> response) {
				hideProgress();
				MToast.showShort(PointGoodsDetailActivity.this, "兑换失败");
			}
		});
	}
}
