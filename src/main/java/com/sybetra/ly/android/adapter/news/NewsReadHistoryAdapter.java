/*
 * Binds read-history news rows grouped by the day each item was read. The date header is shown
 * only when an item's getUpdateData differs from the item before it, so the list is expected to be
 * ordered by that value. setMultipleMode switches checkbox display on or off and rebinds every
 * row. A thumbnail comes from getUrl according to the news type, and the content area is
 * registered as a child click.
 */
package com.sybetra.ly.android.adapter.news;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.util.ConvertUtil;
import com.sybetra.ly.android.util.FDateUtil;
import com.sybetra.ly.android.util.self.NewsHelper;

import java.util.List;

/**
 * 新闻阅读记录
 */
public class NewsReadHistoryAdapter extends BaseQuickAdapter<NewsRes, BaseViewHolder> {
    /**
     * When true, rows show their checkboxes for batch deletion.
     */
    private boolean isMultiple = false;//批量删除

    public NewsReadHistoryAdapter(Context context) {
        super(R.layout.item_news_read_history);
    }

    /**
     * 刷新
     *
     * @param multiple 批量删除
     */
    public void setMultipleMode(boolean multiple) {
        this.isMultiple = multiple;
        // Rebinds every row so each checkbox follows the new mode.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsRes item) {
        // Data index with header rows taken off, used to look up the previous item.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();

        String updateData = item.getUpdateData();
        String lastData = "";
        // The first row compares against "", so it gets a header unless its own value is "". Dates
        // A, A, B give headers at rows 0 and 2. updateData must not be null for the equals call
        // below.
        if (pos - 1 >= 0) {
            lastData = getData().get(pos - 1).getUpdateData();
        }
        if (updateData.equals(lastData)) {
            helper.setGone(R.id.ly_label, false);
        } else {
            helper.setGone(R.id.ly_label, true);
            helper.setText(R.id.tv_label, updateData);
        }

        // Checkbox is VISIBLE only in multiple mode, otherwise GONE.
        helper.setGone(R.id.iv_check, isMultiple);
        if (item.isChecked()) {
            helper.setImageResource(R.id.iv_check, R.drawable.zf_checked);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.zf_unchecked);
        }

        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));
        int type = item.getType();
        String url = getUrl(item);
        if (!TextUtils.isEmpty(url)) {
            helper.setGone(R.id.rl_iv, true);
            ImageView iv = helper.getView(R.id.iv);
            GlideUtil.loadImageRoundCenterCrop(mContext, url, iv, R.drawable.holder_small_image, R.drawable.holder_small_image);
            // The play marker shows only for the two video types, 4 and 5.
            helper.setGone(R.id.start, (4 == type || 5 == type));
        } else {
            helper.setGone(R.id.rl_iv, false);
        }

        helper.setText(R.id.tv_tips, ConvertUtil.parseString(item.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(item.getReleaseTime()));

        helper.addOnClickListener(R.id.ly_content);
    }

    /**
     * Types 1–3 use the first image URL and types 4–5 the first video URL. Type 6, any other type,
     * or an empty list gives null, and the caller then hides the thumbnail area.
     */
    private String getUrl(NewsRes newsRes) {
        String url = null;
        List<NewsRes.ImagesBean> images = newsRes.getImages();
        List<NewsRes.VideosBean> videos = newsRes.getVideos();
        int type = newsRes.getType();
        switch (type) {
            case 1://文字
            case 2://标签图片
            case 3://图文
                if (images != null && images.size() >= 1)
                    url = images.get(0).getImgUrl();
                break;
            case 4://标签视频
            case 5://视频(直接发布)
                if (videos != null && videos.size() >= 1)
                    url = videos.get(0).getVideoUrl();
                break;
            case 6://活动
                break;
        }
        return url;
    }
}
