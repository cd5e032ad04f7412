/*
 * Binds LyInfo entries through MRecyclerAdapter's two hooks. onCreateView looks up the row views
 * and wires the follow button, and onBindData fills them for a position. An entry whose id is "-1"
 * stands for a "more" cell and shows its alternate block instead of the data fields. Normal
 * entries show their logo, title and introduction, and a follow button styled by isAttr. Follow
 * taps report a position to OnFocusClickListener.
 */
package com.sybetra.ly.android.adapter.news;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.cusview.recyclerview.MRecyclerAdapter;
import com.sybetra.ly.android.cusview.recyclerview.MViewHolder;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.LyInfo;

import java.util.List;

public class NewsLyInfoListAdapter extends MRecyclerAdapter<LyInfo> {

    private ImageView img_logo;
    private TextView txt_name, txt_desc, txt_focus, txt_blank_right;
    private RelativeLayout rLayout_close;//关闭
    private LinearLayout lLayout_data, lLayout_more;

    /**
     * Checked for null at tap time, so it can be set after rows are created.
     */
    private OnFocusClickListener onFocusClickListener;

    public interface OnFocusClickListener {
        void onFocusClick(int pos);
    }

    public NewsLyInfoListAdapter(Context context, List<LyInfo> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutResID(int layoutType) {
        // One layout serves every row type.
        return R.layout.item_news_ly_info_list;
    }

    @Override
    protected void onCreateView(MViewHolder holder, int layoutPosition) {
        img_logo = holder.getView(R.id.img_logo);
        txt_name = holder.getView(R.id.txt_name);
        txt_desc = holder.getView(R.id.txt_desc);
        txt_focus = holder.getView(R.id.txt_focus);
        rLayout_close = holder.getView(R.id.rLayout_close);
        lLayout_data = holder.getView(R.id.lLayout_data);
        lLayout_more = holder.getView(R.id.lLayout_more);
        txt_blank_right = holder.getView(R.id.txt_blank_right);

        txt_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFocusClickListener != null) {
                    // Reports the layoutPosition that was passed to onCreateView, not a position
                    // looked up at tap time.
                    onFocusClickListener.onFocusClick(layoutPosition);
                }
            }
        });
    }

    @Override
    protected void onBindData(MViewHolder holder, List<LyInfo> data, int position) {
        LyInfo model = data.get(position);

        // The trailing spacer appears only on the last item; with 5 entries, only position 4 shows
        // it.
        if (position == data.size() - 1) {
            txt_blank_right.setVisibility(View.VISIBLE);
        } else {
            txt_blank_right.setVisibility(View.GONE);
        }

        // The logo is loaded for every entry, the "more" placeholder included.
        GlideUtil.loadImage(context, model.getLogoUrl(), img_logo);
        // Comparing from the literal side means a null id simply counts as a normal entry.
        // INVISIBLE, unlike GONE, keeps both blocks taking up space, so the cell size does not
        // change between the two cases.
        if ("-1".equals(model.getId())) {
            lLayout_data.setVisibility(View.INVISIBLE);
            lLayout_more.setVisibility(View.VISIBLE);
        } else {
            lLayout_data.setVisibility(View.VISIBLE);
            lLayout_more.setVisibility(View.INVISIBLE);
            txt_name.setText(model.getTitle());
            txt_desc.setText(model.getIntroduction());

            // Followed entries get grey "已关注" text on the disabled background; the rest get white
            // "关注" text on the active one.
            if (model.isAttr()) {
                txt_focus.setText("已关注");
                txt_focus.setTextColor(Color.parseColor("#acacac"));
                txt_focus.setBackgroundResource(R.drawable.shape_rect_news_ly_info_btn_disable_bg);
            } else {
                txt_focus.setText("关注");
                txt_focus.setTextColor(ContextCompat.getColor(context, R.color.white));
                txt_focus.setBackgroundResource(R.drawable.shape_rect_news_ly_info_btn_bg);
            }
        }
    }

    public void setOnFocusClickListener(OnFocusClickListener onFocusClickListener) {
        this.onFocusClickListener = onFocusClickListener;
    }
}
