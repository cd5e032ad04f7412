/*
 * Lists a user's album as a paged list and opens tapped photos in a full-screen viewer that has a
 * download button. Each request goes to MonitorApi.getPersonPhotos. A response either fills the
 * adapter or, when havePower is false, hides the list and shows the server's message instead.
 * Image taps arrive through the adapter callback, which loads the viewer. The viewer's overlay
 * calls back into onDownPictureClick, and saving waits for storage permission, keeping the URL in
 * mPendingPicUrl until EasyPermissions reports the grant.
 */
package com.sybetra.ly.android.ui.wq;

import android.Manifest;
import android.app.Activity;
import android.ly.fcn.com.imagewatcher.ImageWatcherHelper;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.wq.PersonImageAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.PersonImageRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.CustomLoadingUIProvider;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.DecorationLayout;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.DownUtils;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.GlideSimpleLoader;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.Utils;
import com.sybetra.ly.android.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PersonImageFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, PersonImageAdapter.ChickImgCallback, DecorationLayout.DownImgCallback {
    private static final String USER_ID = "user_id";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    PersonImageAdapter mAdapter;
    @BindView(R.id.privacy_ll)
    NestedScrollView privacyLayout;
    @BindView(R.id.tips)
    TextView tips;

    /**
     * page is the next page a load-more asks for. It advances only on success, so a failed
     * load-more retries the same page.
     */
    private int page = 1,pageSize= 15;
    private EmptyLayout emptyView;


    private ImageWatcherHelper iwHelper;
    private DecorationLayout layDecoration;


    private String mUserId; //用户id
    public static final int RC_REQUEST_PERMISSONS = 3001;

    public static PersonImageFragment newInstance(String userId) {
        PersonImageFragment fragment = new PersonImageFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID,userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        initAdapter();
        // The overlay is built before the viewer so it can be passed in as the other view and
        // page-change listener. It is then attached back to the helper.
        layDecoration = new DecorationLayout(getActivity());
        layDecoration.setCallback(this);      //查看大图页面点击事件监听,预览界面点击下载图片
        iwHelper = ImageWatcherHelper.with(getActivity(), new GlideSimpleLoader())
                .setTranslucentStatus(Utils.calcStatusBarHeight(getActivity())) // 设置透明状态栏高度
                .setErrorImageRes(R.mipmap.error_picture) // 设置错误图片
                .setOtherView(layDecoration) // 添加灵活自由的自定义View
                .addOnPageChangeListener(layDecoration)
                .setLoadingUIProvider(new CustomLoadingUIProvider());  // 自定义与实现Loading UI
        layDecoration.attachImageWatcher(iwHelper);
    }

    @Override
    protected void initData() {
        initLoad();
    }

    @Override
    protected void initExtra() {
        if(getArguments()!=null){
            mUserId = getArguments().getString(USER_ID);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_image;
    }

    private void initAdapter(){
        // Inflated without a parent because the adapter hosts it as its empty view. Its retry
        // button restarts from the first page.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);
        // The adapter starts with no data; rows arrive later through UIUtil.onSuccess.
        mAdapter = new PersonImageAdapter(null);
        mAdapter.setChickImgCallback(this);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    private void initLoad(){
        // Load-more is switched off while the first page is fetched, so scrolling cannot start a
        // second, overlapping request.
        mAdapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadData(true);
    }

    private void loadData(final boolean isRefresh) {
        // A refresh always asks for page 1, and a load-more asks for the stored page.
        addSubscription(MonitorApi.getInstance().getPersonPhotos(isRefresh?1:page,pageSize,mUserId), new BaseObserver<PersonImageRes>(getActivity()) {
            @Override
            protected void onSuccess(PersonImageRes response) {
                // Worked case: a refresh resets page to 1 and the increment below makes it 2, so
                // the next load-more requests page 2, then 3, and so on.
                if(isRefresh){
                    page = 1;
                }
                page++;
                // When havePower is false the list is hidden and only the server's message shows;
                // photoList is not read in that case.
                if(response.havePower){
                    privacyLayout.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    UIUtil.onSuccess(isRefresh, mAdapter, response.photoList, emptyView, pageSize);
                }else{
                    privacyLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    tips.setText(response.message);
                }
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {
                super.onFailure(e, errorCode);
                // The page counter is left unchanged on failure.
                UIUtil.onFailure(isRefresh,mAdapter,emptyView);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    @Override
    public void onChickImgCallback(List<String> list, int position) {
        // Each string becomes a Uri. The same list goes to the overlay and to the viewer, which
        // opens at the tapped position.
        List<Uri> urlList = new ArrayList<>();
        for(int i =0;i<list.size();i++){
            urlList.add(Uri.parse(list.get(i)));
        }
        layDecoration.setImageList(urlList);
        iwHelper.show(urlList, position);
        // Padding is matched after show so the overlay lines up with the activity's content under
        // the system bars.
        fitsSystemWindow(getActivity(), layDecoration);
    }

    /**
     * If the content view's first child fits system windows, its padding is copied onto otherView
     * so both sit inside the same insets. Otherwise, including when that child is missing, insets
     * are re-requested on otherView itself.
     */
    private void fitsSystemWindow(Activity activity, View otherView) {
        boolean result = false;
        //获取需要自适应布局
        View parentView = activity.findViewById(android.R.id.content);
        if (parentView instanceof ViewGroup) {
            Object object = ((ViewGroup) parentView).getChildAt(0);
            if (object instanceof View) {
                View rootView = (View) object;
                if (rootView != null && ViewCompat.getFitsSystemWindows(rootView)) {
                    otherView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(),
                            rootView.getPaddingRight(), rootView.getPaddingBottom());
                    result = true;
                }
            }
        }
        if (!result) {
            // 不需要自适应，请求刷新整个DecorView
            ViewCompat.requestApplyInsets(otherView);
        }
    }

    @Override
    public void onDownPictureClick(String url) {
        savePic(url);
    }

    private String mPendingPicUrl;

    /**
     * Runs through EasyPermissions after the RC_REQUEST_PERMISSONS grant. The pending URL is
     * cleared before saving so one grant saves one picture, and a null URL does nothing.
     */
    @AfterPermissionGranted(RC_REQUEST_PERMISSONS)
    private void savePendingPic() {
        String url = mPendingPicUrl;
        mPendingPicUrl = null;
        if (url != null) {
            savePic(url);
        }
    }

    //动态申请读写文件获取权限
    public void savePic(String url){
        // Without write permission, the URL is stored and the permission is requested; with it,
        // DownUtils downloads the URL at once. A later call before the grant replaces the stored
        // URL.
        if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mPendingPicUrl = url;
            EasyPermissions.requestPermissions(
                    this,                 // 上下文
                    "获取文件存储相关权限",   // 说明文案
                    RC_REQUEST_PERMISSONS, // 请求码
                    Manifest.permission.WRITE_EXTERNAL_STORAGE      // 请求的权限数组
            );
        } else {
            new DownUtils(getActivity()).execute(url);
        }
    }
}
