/*
 * Feeds headlines to a VerticalBannerView: getView inflates each item view, and setItem writes a
 * headline's title into it.
 */
package com.sybetra.ly.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.Headline;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;

import java.util.List;

public class HomeHeadlineListAdapter extends BaseBannerAdapter<Headline> {

    public HomeHeadlineListAdapter(List<Headline> data) {
        super(data);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflated with a null parent, so the banner view attaches the returned view itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_item_home_headline, null);
    }

    @Override
    public void setItem(View view, Headline headline) {
        //头条消息
        TextView txt_msg = view.findViewById(R.id.txt_msg);
        txt_msg.setText(headline.getTitle());
    }
}
