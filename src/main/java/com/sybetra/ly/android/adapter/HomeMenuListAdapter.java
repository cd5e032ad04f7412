/*
 * Binds home menu entries through MRecyclerAdapter: onCreateView stores the icon and name views in
 * adapter fields, and onBindData sets the title and an icon from a local drawable or a URL.
 */
package com.sybetra.ly.android.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetra.ly.android.GlideApp;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.cusview.recyclerview.MRecyclerAdapter;
import com.sybetra.ly.android.cusview.recyclerview.MViewHolder;
import com.sybetra.ly.android.response.HomeMenu;

import java.util.List;

public class HomeMenuListAdapter extends MRecyclerAdapter<HomeMenu> {

    /**
     * Set in onCreateView and read in onBindData, so binding uses the views stored last.
     */
    private ImageView img_ic;
    private TextView txt_name;

    public HomeMenuListAdapter(Context context, List<HomeMenu> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutResID(int position) {
        return R.layout.view_list_item_home_menu;
    }

    @Override
    protected void onCreateView(MViewHolder holder, int layoutPosition) {
        img_ic = holder.getView(R.id.img_ic);
        txt_name = holder.getView(R.id.txt_name);
    }

    @Override
    protected void onBindData(MViewHolder holder, List<HomeMenu> datas, int layoutPosition) {
        HomeMenu homeMenu = datas.get(layoutPosition);
        txt_name.setText(homeMenu.getTitle());
        // An image href of "-1" selects the local drawable from getImgRes; any other value, null
        // included, loads getImgUrl through Glide.
        if ("-1".equals(homeMenu.getImgHref())) {
            img_ic.setImageResource(homeMenu.getImgRes());
        } else {
            // default_circle_img is shown if the URL load fails.
            GlideApp.with(context).load(homeMenu.getImgUrl()).error(R.drawable.default_circle_img).into(img_ic);
        }
    }
}
