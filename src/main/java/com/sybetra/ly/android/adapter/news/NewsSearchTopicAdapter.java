/*
 * Binds topic search results into item_news_topic rows. Each row shows the topic image, the title
 * prefixed with "#", and a bottom divider on every row except the last data row.
 */
package com.sybetra.ly.android.adapter.news;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.TopicRes;
import com.sybetra.ly.android.util.ImageUtil;

public class NewsSearchTopicAdapter extends BaseQuickAdapter<TopicRes.TopicListBean, BaseViewHolder> {

    private final Context context;

    public NewsSearchTopicAdapter(Context context) {
        super(R.layout.item_news_topic);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicRes.TopicListBean item) {
        // Subtracting the header count turns the holder's layout position into an index into
        // getData(), so the last-row check below ignores header views.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        GlideUtil.loadImageRoundCenterCrop(context, ImageUtil.getUrl(item.imgUrl, 50), (ImageView) helper.getView(R.id.iv), 1, R.drawable.holder_small_image, R.drawable.holder_small_image);
        helper.setText(R.id.tv_value, "#" + item.title);
        if (getData().size() - 1 != position) {
            helper.setVisible(R.id.v_bottom, true);
        } else {
            helper.setVisible(R.id.v_bottom, false);
        }
    }
}
