/*
 * Binds collected posts into the same row layout used for news. convert shows a thumbnail from the
 * first image, or failing that the first video's first frame, and fills the likes and time line
 * and the post content. setMultipleMode only stores a flag and triggers a full rebind.
 */
package com.sybetra.ly.android.adapter.collect;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.CollectListRes;
import com.sybetra.ly.android.util.ConvertUtil;
import com.sybetra.ly.android.util.FDateUtil;

import java.util.List;

public class WQCollectAdapter extends BaseQuickAdapter<CollectListRes.PostListBean, BaseViewHolder> {
    private boolean isMultiple = false;

    public WQCollectAdapter(Context context) {
        super(R.layout.item_news_comment_list);
    }

    public void setMultipleMode(boolean multiple) {
        isMultiple = multiple;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollectListRes.PostListBean item) {
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();

        List<CollectListRes.PostListBean.ImagesBeanX> images = item.getImages();
        List<CollectListRes.PostListBean.VideosBeanX> videos = item.getVideos();
        // Images take priority, so a post with both images and videos shows its first image with
        // the start overlay gone.
        if(images !=null && images.size() > 0){
            helper.setGone(R.id.rl_iv, true);
            GlideUtil.loadImageRoundCenterCrop(mContext, images.get(0).getImgUrl(), helper.<ImageView>getView(R.id.iv), R.drawable.holder_small_image, R.drawable.holder_small_image);      helper.setGone(R.id.start, false);
        } else if (videos != null && videos.size() > 0) {
            helper.setGone(R.id.rl_iv, true);
            GlideUtil.loadImageRoundCenterCrop(mContext, videos.get(0).getFirstFrame(), helper.<ImageView>getView(R.id.iv), R.drawable.holder_small_image, R.drawable.holder_small_image);      helper.setGone(R.id.start, true);
        } else {
            helper.setGone(R.id.rl_iv, false);
        }

        // The tips line is the like count, the likes label, two spaces, then the friendly creation
        // time. For example, 12 likes gives "12赞" and two spaces, followed by the time text.
        helper.setText(R.id.tv_tips,
                ConvertUtil.parseString(item.getLikeCount() + "赞" + "  " + FDateUtil.friendlyOtherTime(item.getCreateTime())));
        helper.setText(R.id.iv_title, item.getContent());

    }
}
