/*
 * Shows a full-screen popup with a four-column grid of activity tags, allowing at most one
 * selected tag per tag type. setData fills it, and the OK button reports the selected tag of
 * groups 2, 4 and 6 to OnTagSelectImpl before closing. Opening plays an enter animation on lyRoot.
 * Closing plays an exit animation, and the window is removed when that animation ends; isDismiss
 * stops repeated close requests in the meantime.
 */
package com.sybetra.ly.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.hotact.ActTagAdapter;
import com.sybetra.ly.android.model.HotActTag;
import com.sybetra.ly.android.util.DensityUtil;

import java.util.List;

/**
 * 筛选活动标签弹出框
 */
public class HotActPopWindow extends PopupWindow implements View.OnClickListener {

    private ActTagAdapter actTagAdapter;
    private Animation animationIn;
    private Animation animationOut;
    /**
     * True from the start of the exit animation until it ends.
     */
    private boolean isDismiss = false;
    private Context context;
    View root;
    View lyRoot;
    TextView tvOk;
    RecyclerView rvTag;
    private OnTagSelectImpl onTagSelectImpl;

    public HotActPopWindow(Context context) {
        super();
        this.context=context;
        root= LayoutInflater.from(context).inflate(R.layout.pop_hotact_menu,null);
        setContentView(root);
        // Starts full-screen; showAsDropDown may shrink the height to fit below the anchor.
        setWidth(DensityUtil.getScreenWidth(context));
        setHeight(DensityUtil.getScreenHeightNoTitle(context));
        setAnimationStyle(R.style.hot_act_anim);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A translucent black background dims the content behind and gives the window a
        // background, so outside touches can close it.
        setBackgroundDrawable(new ColorDrawable(Color.argb(123,0,0,0)));
        animationIn = AnimationUtils.loadAnimation(context, R.anim.hot_tag_pop_show);
        animationOut = AnimationUtils.loadAnimation(context, R.anim.hot_tag_pop_dismiss);
        initResoure();
        initAdapter();
    }

    @Override
    public void showAsDropDown(View anchor) {
        try {
            // On API 24 and above the height becomes the distance from the anchor's bottom to the
            // screen bottom. For example, a 1920 px screen with the anchor ending at 300 gives
            // 1620.
            if (Build.VERSION.SDK_INT >= 24) {
                Rect visibleFrame = new Rect();
                anchor.getGlobalVisibleRect(visibleFrame);
                int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                setHeight(height);
            }
            super.showAsDropDown(anchor);
            isDismiss = false;
            // Plays the enter animation on the inner container, not on the window itself.
            lyRoot.startAnimation(animationIn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Ignores close requests while the exit animation is already running.
        if (isDismiss) {
            return;
        }
        isDismiss = true;
        lyRoot.startAnimation(animationOut);
        // This inner call returns immediately because isDismiss is already true.
        dismiss();
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the flag and removes the window through the PopupWindow implementation,
                // bypassing this override's animation. On API 16 and below the removal is posted
                // instead of done inside the callback.
                isDismiss = false;
                if (Build.VERSION.SDK_INT <= 16) {
                    dismiss4Pop();
                } else {
                    HotActPopWindow.super.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 通过Handler延后关闭弹框
     */
    private void dismiss4Pop() {
        // The Handler is bound to the calling thread's looper, here the thread running the
        // animation callback. The dismissal therefore runs after that callback returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                HotActPopWindow.super.dismiss();
            }
        });
    }

    private void initResoure() {
        tvOk = root.findViewById(R.id.tv_ok);
        rvTag=root.findViewById(R.id.rv_tag);
        lyRoot = root.findViewById(R.id.ly_root);
        // A tap on the background container closes the popup.
        lyRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onTagSelectImpl!=null) {
                    // Each value is the selected tag of that type, or null when none is selected
                    // in that group.
                    List<HotActTag> dataList = actTagAdapter.getData();
                    HotActTag arenaType = getHasSelectItem(dataList, 2);
                    HotActTag starNum = getHasSelectItem(dataList, 4);
                    HotActTag rarity = getHasSelectItem(dataList, 6);
                    onTagSelectImpl.onTagSelect(arenaType,starNum,rarity);
                }
                dismiss();
            }
        });
    }

    private void initAdapter(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rvTag.setLayoutManager(gridLayoutManager);
        // Starts empty until setData supplies tags.
        actTagAdapter = new ActTagAdapter(null);
        actTagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if(id==R.id.ly_tag){
                    List<HotActTag> dataList = adapter.getData();
                    HotActTag item = dataList.get(position);
                    onSelectItem(item,dataList);
                }
            }
        });
        rvTag.setAdapter(actTagAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = actTagAdapter.getItemViewType(position);
                // View types 1, 3 and 5 take a full row of 4 spans; every other item takes one
                // cell.
                if(itemViewType==1||itemViewType==3||itemViewType==5){
                    return 4;
                }
                return 1;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closes the popup when the view with id v_empty is clicked.
        if(id==R.id.v_empty){
            dismiss();
        }
    }

    /**
     * 设置数据
     * @param dataList
     */
    public void setData(List<HotActTag> dataList){
        actTagAdapter.setNewData(dataList);
    }

    /**
     * 点击标签 处理选择状态
     * @param item
     */
    private void onSelectItem(HotActTag item,List<HotActTag> dataList){
        // Toggles single selection within the item's group. If nothing is selected, the item is
        // selected; tapping the selected item clears it; otherwise the selection moves from the
        // old item to this one.
        HotActTag hasSelectItem = getHasSelectItem(dataList, item.getType());
        if(hasSelectItem==null){
            item.setSelect(true);
        }else if(hasSelectItem==item){
            item.setSelect(false);
        }else if(hasSelectItem!=item){
            hasSelectItem.setSelect(false);
            item.setSelect(true);
        }
        //refresh
        actTagAdapter.notifyDataSetChanged();
    }

    /**
     * Linear scan returning the first selected tag whose item type matches, or null when none
     * does.
     */
    private HotActTag getHasSelectItem(List<HotActTag> dataList,int selectType){
        for (HotActTag tag: dataList) {
            if(tag.getItemType()==selectType&&tag.isSelect()){
                return tag;
            }
        }
        return null;
    }

    public void setOnTagSelectImpl(OnTagSelectImpl onTagSelectImpl) {
        this.onTagSelectImpl = onTagSelectImpl;
    }

    /**
     * 选择标签参数
     */
    public interface OnTagSelectImpl{
        void onTagSelect(HotActTag arena,HotActTag star,HotActTag rarity);
    }
}
