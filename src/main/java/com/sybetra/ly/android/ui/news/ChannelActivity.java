/*
 * Lets the user arrange news channels in a four-column grid, split into the user's own channels
 * and recommended ones, and then returns to the caller. Channels come from a local cache, or from
 * the API when the cache is empty. They are merged with the saved personal list into mDatas, which
 * holds a "my channels" title, the personal channels, a "recommended" title and then the rest.
 * Drag callbacks reorder mDatas in place. On close, on back, or on a tap on a selected channel,
 * the personal entries are saved in their current order and the activity finishes with a position
 * result.
 */
package com.sybetra.ly.android.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.ChannelAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.listener.ItemDragHelperCallBack;
import com.sybetra.ly.android.listener.OnChannelDragListener;
import com.sybetra.ly.android.model.Channel;
import com.sybetra.ly.android.response.ChannelListRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.self.ChannelHelper;
import com.sybetra.ly.android.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class ChannelActivity extends BaseActivity implements OnChannelDragListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    private ChannelAdapter channelAdapter;
    /**
     * Shared with channelAdapter, so it is cleared and refilled in place, never replaced. Item
     * types: 1 and 2 are the titles, 3 is personal, 5 is fixed personal, 4 is recommended.
     */
    private List<Channel> mDatas = new ArrayList<>();
    private ItemTouchHelper mHelper;
    private EmptyLayout emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("全部频道").setActionDrawable(R.drawable.close);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMyChannels();
                backToFront(0);
            }
        });
        initAdapter();
    }

    private void saveMyChannels() {
        // With nothing loaded, the saved personal list is kept as it was instead of being
        // overwritten with an empty one.
        if (mDatas == null || mDatas.size() == 0) return;
        // The loop follows the on-screen order, so the order the user set by dragging is what gets
        // saved.
        List<Channel> myChannel = new ArrayList<>();
        for (Channel c : mDatas) {
            //3:我的频道 5:我的固定频道
            switch (c.getItemType()) {
                case 3:
                case 5:
                    myChannel.add(c);
                    break;
                default:
                    break;
            }
        }
        ChannelHelper.saveMyChannels(this, myChannel);
    }

    @Override
    public void onBackPressed() {
        saveMyChannels();
        backToFront(0);
    }

    private void backToFront(int position) {
        Intent intent = new Intent();
        // Close and back report 0; a tapped channel reports its adapter position.
        intent.putExtra("position", position);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {
        initChannels();
    }

    private void initAdapter() {
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rv.setLayoutManager(manager);
        channelAdapter = new ChannelAdapter(mDatas);
        rv.setAdapter(channelAdapter);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = channelAdapter.getItemViewType(position);
                //如果是标题类型的占4个位置
                return ((type == 3) || (type == 4) || (type == 5)) ? 1 : 4;
            }
        });
        // The callback reports moves through this activity's drag listener methods, and each of
        // those reorders mDatas.
        mHelper = new ItemTouchHelper(new ItemDragHelperCallBack(this));
        channelAdapter.setOnChannelDragListener(this);
        channelAdapter.setEmptyView(emptyView);
        mHelper.attachToRecyclerView(rv);

        channelAdapter.setOnSelectItemClick(new ChannelAdapter.OnSelectItemClick() {
            @Override
            public void onItemClick(int position) {
                saveMyChannels();
                backToFront(position);
            }
        });
        // Retry runs the cache-then-network lookup again.
        emptyView.setErrorClickListener(v -> initChannels(), null);
    }

    private void initChannels() {
        List<Channel> allChannels = ChannelHelper.getAllChannels(this);
        // The network is used only when no channel list is cached.
        if (allChannels == null || allChannels.size() == 0) {
            loadChannels();
        } else {
            updateChannel(allChannels);
        }

    }

    private void loadChannels() {
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        BaseObserver<ChannelListRes> o = new BaseObserver<ChannelListRes>(this, false, true) {

            @Override
            protected void onSuccess(ChannelListRes res) {
                if (res != null) {
                    List<Channel> channels = res.getList();
                    // With the list cached, later openings of this screen skip the request.
                    ChannelHelper.saveAllChannels(ChannelActivity.this, channels);
                    updateChannel(channels);
                } else {
                    updateChannel(null);
                }
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                emptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        };
        addSubscription(MonitorApi.getInstance().getChannels(), o);
    }

    private void updateChannel(List<Channel> channels) {
        // An empty list still rebuilds mDatas with just the two titles; only null returns early.
        if (channels == null || channels.size() == 0)
            emptyView.setErrorType(EmptyLayout.NO_DATA);
        if (channels == null) return;

        List<Channel> mychannels = ChannelHelper.getMyChannels(this);

        List<Channel> mychannels_ = new ArrayList<>();
        List<Channel> otherchannels_ = new ArrayList<>();
        List<String> idsTemp = new ArrayList<>();
        //添加我的频道
        if (mychannels != null && mychannels.size() > 0) {
            // The order follows the saved personal list. Saved channels whose id is not in the
            // current list are dropped, and the object from the current list is used, so its
            // current data wins.
            for (Channel local : mychannels) {
                Channel temp = getChannel(local, channels);
                if (temp != null) {
                    // Fixed channels get type 5 and the rest type 3; saveMyChannels keeps both
                    // types.
                    temp.setItemType(temp.isFixation() ? 5 : 3);
                    mychannels_.add(temp);
                    idsTemp.add(temp.getId());
                }
            }
        }
        //添加其他频道
        for (Channel current : channels) {
            // A channel already placed in the personal section is not repeated among the
            // recommended ones.
            if (!idsTemp.contains(current.getId())) {
                current.setItemType(4);
                otherchannels_.add(current);
            }
        }
        mDatas.clear();
        Channel myChannelTitle = new Channel("", "我的频道",
                1);
        Channel otherChannelTitle = new Channel("", "频道推荐",
                2);
        mDatas.add(myChannelTitle);
        mDatas.addAll(mychannels_);
        mDatas.add(otherChannelTitle);
        mDatas.addAll(otherchannels_);
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Linear search by id that returns the first match, or null when there is none.
     */
    private Channel getChannel(Channel c, List<Channel> list) {
        for (Channel channel : list) {
            if (c.getId().equals(channel.getId())) return channel;
        }
        return null;
    }

    @Override
    public void onStarDrag(BaseViewHolder baseViewHolder) {
        //如果要拖拽,需要startDrag
        mHelper.startDrag(baseViewHolder);
    }

    @Override
    public void onItemMove(int starPos, int endPos) {
        onMove(starPos, endPos);
    }

    @Override
    public void onMoveToMyChannel(int starPos, int endPos) {
        onMove(starPos, endPos);
    }

    @Override
    public void onMoveToOtherChannel(int starPos, int endPos) {
        onMove(starPos, endPos);
    }

    /**
     * Positions are adapter positions and are used directly as mDatas indices. Removing first and
     * then inserting at endPos leaves the item at index endPos: moving index 1 to 3 in [A, B, C,
     * D] gives [A, C, D, B].
     */
    private void onMove(int starPos, int endPos) {
        Channel channel = mDatas.get(starPos);
        //从数据集移除
        mDatas.remove(starPos);
        //移动数据并更新
        mDatas.add(endPos, channel);
        channelAdapter.notifyItemMoved(starPos, endPos);
    }
}
