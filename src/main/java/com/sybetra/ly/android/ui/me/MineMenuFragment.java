/*
 * Fragment showing a grid of menu entries, four per row, from a list passed in its arguments.
 * onCreate reads the list and initView sets the grid manager. init then attaches the adapter and a
 * click handler that opens the screen chosen by the tapped item's imgHref code.
 */
package com.sybetra.ly.android.ui.me;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.MineMenuListAdapter;
import com.sybetra.ly.android.cusview.recyclerview.OnRecyclerItemClickListener;
import com.sybetra.ly.android.response.HomeMenu;
import com.sybetra.ly.android.ui.base.MFragment;

import java.io.Serializable;
import java.util.List;

public class MineMenuFragment extends MFragment {

    private RecyclerView recyclerview;
    private List<HomeMenu> mineMenuList;

    /**
     * @param mineMenuList 菜单
     * @return 菜单实例
     */
    public static MineMenuFragment newInstance(List<HomeMenu> mineMenuList) {
        Bundle args = new Bundle();
        // The cast requires the caller's list to be Serializable, such as an ArrayList; otherwise
        // it throws ClassCastException here.
        args.putSerializable("mineMenuList", (Serializable) mineMenuList);
        MineMenuFragment fragment = new MineMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an instance made by newInstance carries these arguments. The unchecked cast relies
        // on the stored list holding HomeMenu items.
        mineMenuList = (List<HomeMenu>) getArguments().getSerializable("mineMenuList");
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_mine_menu;
    }

    @Override
    protected void initView(View view) {
        recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    }

    @Override
    protected void init() {
        // The click handler indexes mineMenuList by the clicked position, matching the list given
        // to the adapter.
        MineMenuListAdapter adapter = new MineMenuListAdapter(getActivity(), mineMenuList);
        recyclerview.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String type = mineMenuList.get(position).getImgHref();
                // The imgHref code, not the position, picks the destination: for example "10"
                // opens the level screen and "11" the messages. A code that matches no case does
                // nothing.
                switch (type) {
                    case "12":
                        MineCertificationActivity.startActivity(getActivity());
                        break;

                    case "6":
                        MineCampaignActivity.startActivity(getActivity());
                        break;
                    case "7":
                        //我的评论
                        MineCommentActivity.startActivity(getActivity());
                        break;
                    case "8":
                        CollectListActivity.show(getActivity());
                        break;
                    case "9":
                        MineHistoryActivity.startActivity(getActivity());
                        break;
                    case "13":
                        //我的问答
                        MineQaActivity.startActivity(getActivity());
                        break;
                    case "10":
                        MineLevelActivity.startActivity(getActivity());

                        break;
                    case "11":
                        MineMessageActivity.startActivity(getActivity());
                        break;
                }
            }
        });
    }


}
