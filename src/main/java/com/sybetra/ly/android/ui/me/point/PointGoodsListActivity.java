/*
 * Shows a paged list of point goods, 50 per page, with pull-to-refresh, load-more and a retry
 * view. getGoodsList drives all three: load-more advances pageNum, while any other call resets it
 * to page 1 and clears the no-more state. First-load and refresh results replace the list and
 * build a new adapter. Load-more results are appended, and an empty page marks the end of the
 * list. Tapping an item opens the detail screen with that item's id.
 */
package com.sybetra.ly.android.ui.me.point;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.PointGoodsListAdapter;
import com.sybetra.ly.android.cusview.recyclerview.OnRecyclerItemClickListener;
import com.sybetra.ly.android.response.PointGoods;
import com.sybetra.ly.android.ui.base.MActivity;
import com.sybetra.ly.android.util.CheckUtil;
import com.sybetra.ly.android.util.DeviceUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.MToast;
import com.sybetra.ly.android.util.okgo.OkGoUtil_Hui313;
import com.sybetra.ly.android.util.okgo.ResultInfo_Hui313;
import com.jcodecraeer.xrecyclerview.XRecyclerViewGif;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 类说明：积分商品兑换列表
 */
public class PointGoodsListActivity extends MActivity implements View.OnClickListener {

	private LinearLayout lLayout_loading, lLayout_loading_retry;
	private XRecyclerViewGif recyclerview;

	/**
	 * One-based page counter, stepped back on a failed load-more so that the next attempt asks for
	 * the same page again.
	 */
	private int pageNum = 1;
	private List<PointGoods> pointGoodsList;
	private PointGoodsListAdapter pointGoodsListAdapter;

	@Override
	protected void initView() {
		//顶部状态栏颜色
		setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
		setTopBar("兑换专区", true);

		lLayout_loading = findViewById(R.id.lLayout_loading);
		lLayout_loading_retry = findViewById(R.id.lLayout_loading_retry);
		recyclerview = findViewById(R.id.recyclerview);

		recyclerview.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	protected void initListener() {
		lLayout_loading_retry.setOnClickListener(this);

		//下拉刷新、加载更多
		recyclerview.setLoadingListener(new XRecyclerViewGif.LoadingListener() {
			@Override
			public void onRefresh() {
				// The refresh request starts one second after the pull.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						getGoodsList(true, false);
					}
				}, 1000);
			}

			@Override
			public void onLoadMore() {
				getGoodsList(false, true);
			}
		});
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_common_list_trans_status_bar_white_bg;
	}

	@Override
	protected void getData() {
		getGoodsList(false, false);//商品列表
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lLayout_loading_retry://加载失败，重试
				getGoodsList(false, false);//商品列表
				break;
		}
	}

	private void getGoodsList(final boolean isRefresh, final boolean isLoadMore) {
		// With no network every indicator is stopped and pageNum stays untouched, so nothing needs
		// to be rolled back.
		if (!DeviceUtil.isNetConnected(this)) {
			MToast.showShort(this, "无网络连接");
			lLayout_loading.setVisibility(View.GONE);
			recyclerview.loadMoreComplete();
			recyclerview.refreshComplete();
			return;
		}

		if (isLoadMore) {
			pageNum++;
		} else {
			pageNum = 1;
			recyclerview.setNoMore(false);//上拉加载让其复位
		}

		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("pageNum", String.valueOf(pageNum));
		paramsMap.put("pageSize", String.valueOf(50));

		OkGoUtil_Hui313.get(this, "商品列表", "https://page.pointshop.example/lottery/api/integral/goods/list", paramsMap, new StringCallback() {
			@Override
			public void onStart(Request<String, ? extends Request> request) {
				//如果是加载更多和下拉刷新，都不显示初始加载中
				if (!isLoadMore && !isRefresh) {
					lLayout_loading.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onSuccess(Response<String> response) {
				lLayout_loading.setVisibility(View.GONE);
				recyclerview.loadMoreComplete();
				recyclerview.refreshComplete();

				String s = response.body();
				MLog.d("商品列表返回结果：" + s);

				final ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(PointGoodsListActivity.this, s);
				if (!resultInfo.isOK()) {
					// E.g. a load-more for page 3 that fails drops back to 2, so the next
					// load-more asks for page 3 again.
					if (isLoadMore) pageNum--;
					return;
				}

				JSONObject dataObj = GsonUtil.getDataObj(resultInfo.getData());
				if (dataObj == null) return;

				List<PointGoods> list = GsonUtil.stringToList(dataObj.optString("list"), PointGoods[].class);

				if (!isLoadMore) {//第一次加载或下拉刷新
					if (!CheckUtil.isListEmpty(list)) {
						pointGoodsList = list;

						pointGoodsListAdapter = new PointGoodsListAdapter(PointGoodsListActivity.this, pointGoodsList);
						pointGoodsListAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
							@Override
							public void onItemClick(View view, int position) {
								Intent intent = new Intent(PointGoodsListActivity.this, PointGoodsDetailActivity.class);
								// The click position is offset by one from the list index, hence
								// the subtraction.
								intent.putExtra("goodsId", pointGoodsList.get(position - 1).getId());
								startActivity(intent);
							}
						});
						recyclerview.setAdapter(pointGoodsListAdapter);

						recyclerview.setVisibility(View.VISIBLE);
					} else {
						// An empty first page or refresh hides the list entirely instead of
						// showing an empty view.
						recyclerview.setVisibility(View.GONE);
					}
				} else {//上拉加载
					if (!CheckUtil.isListEmpty(list)) {
						// New items go into pointGoodsList, which the click handler also reads,
						// before the adapter is told to redraw.
						pointGoodsList.addAll(list);
						pointGoodsListAdapter.notifyDataSetChanged();
					} else {
						// An empty page is taken as the end of the data, and further load-more
						// stops until a refresh or retry resets it.
						recyclerview.setNoMore(true);
					}
				}
			}

			@Override
			public void onError(Response<String> response) {
				// Rolls back the page on a failed load-more and stops every indicator, but shows
				// nothing else to the user.
				if (isLoadMore) pageNum--;
				lLayout_loading.setVisibility(View.GONE);
				recyclerview.loadMoreComplete();
				recyclerview.refreshComplete();
			}
		});
	}
}
