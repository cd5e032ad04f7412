/*
 * Shows topic search results (Topics) in an MRecyclerAdapter list, reading the public fields
 * title, participationCount, imageCount and imgUrl of each topic. onCreateView caches the image
 * and two text views in fields, and onBindData fills them for a position.
 */
package com.sybetra.ly.android.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetra.ly.android.GlideApp;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.cusview.recyclerview.MRecyclerAdapter;
import com.sybetra.ly.android.cusview.recyclerview.MViewHolder;
import com.sybetra.ly.android.model.wq.Topics;

import java.util.List;

public class TopicSearchListAdapter extends MRecyclerAdapter<Topics> {

    private ImageView img_ic;
    private TextView txt_title;
    private TextView txt_desc;

    public TopicSearchListAdapter(Context context, List<Topics> list) {
        super(context, list);
    }

    @Override
    protected void onCreateView(MViewHolder holder, int position) {
        img_ic = holder.getView(R.id.img_ic);
        txt_title = holder.getView(R.id.txt_title);
        txt_desc = holder.getView(R.id.txt_desc);
    }

    @Override
    protected void onBindData(MViewHolder holder, List<Topics> list, int position) {
        Topics reward = list.get(position);
        txt_title.setText(reward.title);
        // Builds the summary from two counts; for example, participationCount 12 and imageCount 30
        // give "已有12人参与 · 30张图片".
        txt_desc.setText("已有" + reward.participationCount + "人参与 · " + reward.imageCount + "张图片");
        // Unlike the goods lists here, this load applies no transition, rounding or error
        // drawable.
        GlideApp.with(context).load(reward.imgUrl).into(img_ic);
    }

    @Override
    protected int getItemLayoutResID(int is) {
        return R.layout.view_list_item_topic_search;
    }
}
