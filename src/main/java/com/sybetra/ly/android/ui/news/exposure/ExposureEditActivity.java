/*
 * Collects a new exposure report and submits it. The report has a type picked from a server-loaded
 * list, contact details, text, and optional images or a video. initData loads the types into
 * typeList and keeps the response in res, so a spinner position can be mapped back to a type id.
 * On submit the required fields are checked. With media selected, the files are uploaded first and
 * the returned URLs go into the request; otherwise the request is sent with no media. pushContent
 * is where the request is filled and sent on both paths.
 */
package com.sybetra.ly.android.ui.news.exposure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.listener.QiNiuCallback;
import com.sybetra.ly.android.request.ExposureSaveReq;
import com.sybetra.ly.android.response.ExposureTypeRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.upload.QiNiuManager;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.ValidateUtil;
import com.sybetra.ly.android.widget.ClearEditText;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.GridImageChooseView;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ExposureEditActivity extends BaseActivity {

    @BindView(R.id.spinner)
    Spinner spinner;

    @BindView(R.id.phone_num)
    EditText phoneNum;

    @BindView(R.id.address)
    EditText address;

    @BindView(R.id.name)
    EditText name;

    @BindView(R.id.content)
    EditText content;

    @BindView(R.id.email)
    ClearEditText email;

    @BindView(R.id.gridImageChooseView)
    GridImageChooseView gridImageChooseView;

    /**
     * Loading and error view handed to the type-list observer; it is inflated with no parent, and
     * tapping its error state retries the type load.
     */
    private EmptyLayout emptyView;
    private ArrayAdapter mArrayAdapter;
    /**
     * Titles shown by the spinner, in the same order as res.list, which lets pushContent use a
     * spinner position as an index into res.list.
     */
    private List<String> typeList = new ArrayList<>();
    private ExposureTypeRes res;
    @BindView(R.id.submit)
    Button submit;
    /**
     * @1 图片
     * @2 视频
     */
    private int upLoadType;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ExposureEditActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exposure_edit;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The action button opens the user's own report list instead of this form.
        setTitle("曝光台").setAction("我的爆料").setBack(0);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyExposureListActivity.show(ExposureEditActivity.this);
            }
        });
        initAdapter();
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initData() {
        initLoad();
    }

    private void initAdapter() {
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLoad();
            }
        }, null);

        gridImageChooseView.initMediaChooseAdapter(this);

        mArrayAdapter = new ArrayAdapter(this, R.layout.simple_spinner_item, typeList);
        spinner.setAdapter(mArrayAdapter);
    }

    private void initLoad() {
        // 3: loading state
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadData();
    }

    private void loadData() {
        BaseObserver<ExposureTypeRes> observer = new BaseObserver<ExposureTypeRes>(this, emptyView) {
            @Override
            protected void onSuccess(ExposureTypeRes data) {
                res = data;
                // Titles are appended in list order, keeping typeList index i matched to res.list
                // index i.
                for (ExposureTypeRes.ListBean listBean : data.list) {
                    typeList.add(listBean.title);
                }
                mArrayAdapter.notifyDataSetChanged();
            }
        };
        addSubscription(MonitorApi.getInstance().getExposureType(), observer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the media grid receives the result of the picker it launched.
        gridImageChooseView.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.submit)
    public void submit() {
        //判断内容
        if (TextUtils.isEmpty(content.getText().toString())) {
            CToast.showShort(this, "爆料内容不能为空");
            return;
        }

        if (TextUtils.isEmpty(phoneNum.getText().toString())) {
            CToast.showShort(this, "手机号码不能为空");
            return;
        }

        // Empty input is caught above, so ValidateUtil.isMobileNO only sees a non-empty string.
        // Name, address and email are not checked at all.
        if (!ValidateUtil.isMobileNO(phoneNum.getText().toString())) {
            CToast.showShort(this, "请正确输入手机号码");
            return;
        }

        //判断是否有图片或者视频
        List<LocalMedia> selectedMedia = gridImageChooseView.getSelectedMedia();
        if (selectedMedia != null && selectedMedia.size() > 0) {
            // Only the first item's type decides how every uploaded URL is filed. A selection that
            // starts with a picture is sent entirely as images, and one that starts with a video
            // entirely as videos.
            LocalMedia localMedia = selectedMedia.get(0);
            // Per the upLoadType field, 1 means image and 2 means video. Any other value still
            // uploads the files but sends the request with no media attached.
            upLoadType = PictureMimeType.pictureToVideo(localMedia.getPictureType());
            upLoad(selectedMedia);
        } else {
            pushContent(new ExposureSaveReq());
        }
    }

    public void pushContent(ExposureSaveReq req) {
        req.actualName = name.getText().toString();
        // Stops with a hint if the type list has not loaded, or the spinner has no selection (position -1).
        int position = spinner.getSelectedItemPosition();
        // Because this check sits in pushContent, on the media path it runs only after the upload
        // has already finished.
        if (res == null || position < 0 || position >= res.list.size()) {
            CToast.showShort(this, "请选择爆料类型");
            return;
        }
        // res.list and typeList share their order, so the spinner position picks the matching type
        // id.
        req.exposureClassId = res.list.get(position).id;
        req.email = email.getText().toString();
        req.exposureContent = content.getText().toString();
        req.location = address.getText().toString();
        req.phone = phoneNum.getText().toString();
        // On success the user is told the report awaits review, and the screen closes.
        BaseObserver<Void> observe = new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                CToast.showShort(ExposureEditActivity.this, "恭喜您曝光成功，请等待管理员审核");
                finish();
            }
        };
        addSubscription(MonitorApi.getInstance().pushExposure(req), observe);
    }

    private void upLoad(List<LocalMedia> selectedMedia) {

        // Paths keep selection order, and the returned URLs are added to the request in the order
        // the callback lists them.
        List<String> paths = new ArrayList<>();

        for (LocalMedia media : selectedMedia) {
            paths.add(media.getPath());
        }

        // The wait dialog is hidden again in both callbacks, on success and on error.
        showWaitDialog();

        QiNiuManager uploadManager = new QiNiuManager();

        addSubscription(uploadManager.upload(paths, new QiNiuCallback() {
            @Override
            public void onSuccess(List<String> responses) {
                hideWaitDialog();
                // An empty response list is treated as a failed upload, and nothing is submitted.
                if (responses.size() > 0) {

                    ExposureSaveReq req = new ExposureSaveReq();

                    if (upLoadType == 1) {
                        for (String url : responses) {
                            ExposureSaveReq.ImagesBean imagesBean = new ExposureSaveReq.ImagesBean();
                            imagesBean.imgUrl = url;
                            req.images.add(imagesBean);
                        }
                    } else if (upLoadType == 2) {
                        for (String url : responses) {
                            ExposureSaveReq.VideosBean bean = new ExposureSaveReq.VideosBean();
                            bean.videoUrl = url;
                            req.videos.add(bean);
                        }
                    }

                    pushContent(req);
                } else {
                    CToast.showShort(ExposureEditActivity.this, "图片上传失败");
                }
            }

            @Override
            public void onError(String msg) {
                hideWaitDialog();
                CToast.showShort(ExposureEditActivity.this, "图片上传失败");
            }
        }));

    }
}
