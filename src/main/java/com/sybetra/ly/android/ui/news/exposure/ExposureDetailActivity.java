/*
 * Shows one exposure report passed in through the intent: its text, plus either a vertical list of
 * its images or, when it has no images, a thumbnail of its first video that opens a preview on
 * tap. show packs the report under the "detail" key, and initExtra reads it back into the detail
 * field. initViews then picks which media section to make visible. Every later method reads that
 * same field, so initExtra must have run before any of them.
 */
package com.sybetra.ly.android.ui.news.exposure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.ExposureImageAdapter;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.ExposureListRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.preview.VideoPreviewActivity;

import java.util.List;

import moe.codeest.enviews.ENPlayView;

public class ExposureDetailActivity extends BaseActivity {

    /**
     * Report being displayed; it is set only by initExtra and read by every other method here.
     */
    private ExposureListRes.ListBean detail;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.start)
    ENPlayView start;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private ExposureImageAdapter adapter;

    /**
     * Starts this screen for one report; the extra key "detail" must match the key initExtra
     * reads.
     */
    public static void show(Context context, ExposureListRes.ListBean detail) {
        Intent intent = new Intent(context, ExposureDetailActivity.class);
        intent.putExtra("detail", detail);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exposure_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBack(0).setTitle("爆料详情");

        // Images win over videos: a report with both shows only its image list. One with neither
        // leaves both media sections untouched here and shows only its text.
        List<ExposureListRes.ImagesBean> images = detail.getImages();
        List<ExposureListRes.VideosBean> videos = detail.getVideos();
        if (images != null && images.size() > 0) {
            initImage();
        } else {
            if (videos != null && videos.size() > 0) {
                initVideo();
            }
        }

        tvContent.setText(detail.getExposureContent());
    }

    @Override
    protected void initExtra() {
        // Precondition: the activity was started through show, since the cast expects the "detail"
        // extra to hold a ListBean.
        detail = (ExposureListRes.ListBean) getIntent().getExtras().get("detail");
    }

    private void initVideo() {
        // Only the first video's first frame is loaded as the thumbnail, with the same drawable
        // passed in both drawable slots.
        GlideUtil.loadImageRoundCenterCrop(this, detail.getVideos().get(0).getFirstFrame(), ivVideo,
                R.drawable.holder_large_image, R.drawable.holder_large_image);
        rlVideo.setVisibility(View.VISIBLE);
    }

    private void initImage() {
        initAdapter();
    }

    private void initAdapter() {
        rvPic.setVisibility(View.VISIBLE);
        List<ExposureListRes.ImagesBean> images = detail.getImages();
        adapter = new ExposureImageAdapter();
        // Vertical, non-reversed list; setNewData then hands the whole image list to the adapter
        // at once.
        rvPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvPic.setAdapter(adapter);
        adapter.setNewData(images);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.rl_video)
    public void onViewClicked() {
        // Checks for a video again before opening the preview, because the click can arrive
        // whatever initViews chose. Only the first video is played, with its first frame as cover.
        List<ExposureListRes.VideosBean> videos = detail.getVideos();
        if (videos != null && videos.size() > 0) {
            ExposureListRes.VideosBean videosBean = videos.get(0);
            VideoPreviewActivity.show(this, videosBean.getVideoUrl(), videosBean.getFirstFrame());
        }
    }
}
