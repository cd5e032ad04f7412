/*
 * Binds HomeMenu entries into rows of an MRecyclerAdapter, each row showing a title and an icon
 * loaded with Glide from the entry's image URL. onCreateView looks up the icon and title views
 * into fields, and onBindData fills those fields for a position. The entry's imgHref code picks a
 * bundled drawable that is shown if the URL load fails.
 */
package com.sybetra.ly.android.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.sybetra.ly.android.GlideApp;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.cusview.recyclerview.MRecyclerAdapter;
import com.sybetra.ly.android.cusview.recyclerview.MViewHolder;
import com.sybetra.ly.android.response.HomeMenu;

import java.util.List;

public class MineMenuListAdapter extends MRecyclerAdapter<HomeMenu> {

    private ImageView img_ic;
    private TextView txt_name;

    public MineMenuListAdapter(Context context, List<HomeMenu> list) {
        super(context, list);
    }

    @Override
    protected void onCreateView(MViewHolder holder, int pos) {
        img_ic = holder.getView(R.id.img_ic);
        txt_name = holder.getView(R.id.txt_name);
    }

    @Override
    protected void onBindData(MViewHolder holder, List<HomeMenu> list, int position) {
        HomeMenu menu = list.get(position);
        txt_name.setText(menu.getTitle());
        int defaultImgRid;
        // Maps each of the string codes "6" to "13" to its own bundled icon, and any other value
        // to default_square_img; for example, "11" selects mine_message_ic. A switch on a String
        // throws NullPointerException on a null selector, so getImgHref must return non-null.
        switch (menu.getImgHref()) {
            case "6":
                defaultImgRid = R.drawable.activity_ic;
                break;
            case "7":
                defaultImgRid = R.drawable.mine_comment_ic;
                break;
            case "10":
                defaultImgRid = R.drawable.mine_level_ic;
                break;
            case "11":
                defaultImgRid = R.drawable.mine_message_ic;
                break;
            case "12":
                defaultImgRid = R.drawable.mine_certification_ic;
                break;
            case "13":
                defaultImgRid = R.drawable.mine_qa_ic;
                break;
            case "8":
                defaultImgRid = R.drawable.mine_collection_ic;
                break;
            case "9":
                defaultImgRid = R.drawable.mine_history_ic;
                break;
            default:
                defaultImgRid = R.drawable.default_square_img;
                break;
        }
        // The chosen drawable is only the error image, so the URL is always tried first, and the
        // cross-fade animates the loaded image in.
        GlideApp.with(context)
                .load(menu.getImgUrl())
                .error(defaultImgRid)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img_ic);
    }

    @Override
    protected int getItemLayoutResID(int is) {
        return R.layout.view_list_item_mine_menu;
    }
}
