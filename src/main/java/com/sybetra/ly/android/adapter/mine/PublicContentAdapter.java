/*
 * Shows the user's published content as rows with an optional selection checkbox, a time, the
 * text, comment and like counts, and a media preview. Only type 1 items get their content bound;
 * type 2 uses the same layout, but only the checkbox state is set for it. A non-empty firstrame
 * shows that frame with a start icon; otherwise the first picture, if any, is shown.
 */
package com.sybetra.ly.android.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.mine.PublicAndHistoryContent;
import com.sybetra.ly.android.response.MinePublicRes;
import com.sybetra.ly.android.util.FDateUtil;

import java.util.List;

public class PublicContentAdapter extends BaseMultiItemQuickAdapter<PublicAndHistoryContent, BaseViewHolder> {

    private Context mContext;

    public PublicContentAdapter(Context context, List<PublicAndHistoryContent> data) {
        super(data);
        mContext = context;
        addItemType(1, R.layout.item_mine_public_one);
        addItemType(2, R.layout.item_mine_public_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicAndHistoryContent item) {

        // For both types, the checkbox appears only while isFilter is set and takes its checked
        // state from isCheck.
        helper.setGone(R.id.checkbox, item.isFilter);
        helper.setChecked(R.id.checkbox, item.isCheck);

        if (1 == helper.getItemViewType()) {

            MinePublicRes.PublicContent publicContentItem = (MinePublicRes.PublicContent) item;

            helper.setText(R.id.time, FDateUtil.friendlyOtherTime(publicContentItem.createTime))
                    .setText(R.id.title, publicContentItem.content)
                    .setText(R.id.detail, FDateUtil.friendlyOtherTime(publicContentItem.createTime) + " " + publicContentItem.commentCount + "评" + publicContentItem.likeCount + "赞");
            if (TextUtils.isEmpty(publicContentItem.firstrame)) {
                helper.setGone(R.id.start, false);
                // pictureList must be non-null here; an empty list hides the whole image area.
                if (publicContentItem.pictureList.size() > 0) {
                    helper.setGone(R.id.image, true);
                    GlideUtil.loadImageCenterCrop(mContext, publicContentItem.pictureList.get(0), (ImageView) helper.getView(R.id.one_image), R.drawable.holder_small_image, R.drawable.holder_small_image);
                } else {
                    helper.setGone(R.id.image, false);
                }
            } else {
                // A frame is present, so the image area is shown with that frame and the start
                // icon is made visible after being hidden on the other branch.
                helper.setGone(R.id.image, true);


                GlideUtil.loadImageCenterCrop(mContext, publicContentItem.firstrame, (ImageView) helper.getView(R.id.one_image), R.drawable.holder_small_image, R.drawable.holder_small_image);
                helper.setVisible(R.id.start, true);
            }
        }
    }
}
