/*
 * Builds a list row from a layout that holds a horizontally scrolling RecyclerView and a tappable
 * "more" area. The constructor inflates the layout before it registers the click listener, because
 * the listener needs the inflated view.
 */
package com.sybetra.ly.android.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.R;

public class TopNewsLyNumberItemView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private LinearLayout lLayout_more;
    private RecyclerView recyclerView;

    public TopNewsLyNumberItemView(Context context) {
        super(context);
        this.context = context;
        initView();
        initListener();
    }

    private void initView(){
        // With attachToRoot set to true, the inflated views become children of this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_top_news_ly_number_item_view, this,true);
        lLayout_more = view.findViewById(R.id.lLayout_more);
        recyclerView = view.findViewById(R.id.recyclerView);

        // Lays the items out left to right in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));


    }

    private void initListener(){
        lLayout_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lLayout_more:

                break;
        }
    }
}
