/*
 * A full-width drop-down panel that lists station names in a three-column grid and reports the
 * tapped one through OnTagSelectImpl. The constructor inflates the layout, sizes the window to the
 * screen, loads enter and exit animations and wires the close targets and the adapter; callers
 * then set data, the listener and the current selection before showAsDropDown. Opening plays the
 * enter animation on the inner root view, and closing plays the exit animation and performs the
 * real PopupWindow dismiss when it ends, with isDismiss keeping repeated close requests from
 * restarting it.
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
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.bus.PopStationAdapter;
import com.sybetra.ly.android.util.DensityUtil;

import java.util.List;

public class StationPopWindow extends PopupWindow implements View.OnClickListener {

    /**
     * True from the start of a close animation until it ends; while true, dismiss() returns at
     * once.
     */
    private boolean isDismiss = false;
    private Animation animationIn;
    private Animation animationOut;

    private Context context;
    private PopStationAdapter actTagAdapter;
    private OnTagSelectImpl onTagSelectImpl;
    private String select; //选中TAG

    View lyRoot;
    View root;

    RecyclerView rvTag;
    ImageView ivClose;

    public StationPopWindow(Context context) {
        this.context = context;
        root = LayoutInflater.from(context).inflate(R.layout.pop_station_menu, null);
        this.setContentView(root);
        this.setWidth(DensityUtil.getScreenWidth(context));
        this.setHeight(DensityUtil.getScreenHeightNoTitle(context));
        this.setAnimationStyle(R.style.hot_act_anim);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // Alpha 123 of 255 gives a semi-transparent black that dims the panel area around the
        // grid.
        this.setBackgroundDrawable(new ColorDrawable(Color.argb(123, 0, 0, 0)));
        animationIn = AnimationUtils.loadAnimation(context, R.anim.hot_tag_pop_show);
        animationOut = AnimationUtils.loadAnimation(context, R.anim.hot_tag_pop_dismiss);
        initResoure();
        initAdapter();
    }

    /**
     * API 24 及以上按锚点下方的剩余屏幕高度设置弹窗高度
     */
    @Override
    public void showAsDropDown(View anchor) {
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                Rect visibleFrame = new Rect();
                anchor.getGlobalVisibleRect(visibleFrame);
                // Height runs from the anchor's visible bottom edge to the screen bottom, e.g. a
                // 1920-pixel display with the anchor ending at 300 gives 1620; below API 24 the
                // full height set in the constructor is kept.
                int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                setHeight(height);
            }
            super.showAsDropDown(anchor);
            isDismiss = false;
            lyRoot.startAnimation(animationIn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void dismiss() {
        // A second call while the exit animation runs, including the nested call just below,
        // returns here, so the animation is not restarted.
        if (isDismiss) {
            return;
        }
        isDismiss = true;
        lyRoot.startAnimation(animationOut);
        dismiss();
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared before the real dismiss so the popup can be closed again after it is
                // next shown.
                isDismiss = false;
                //API 16 及以下通过 Handler 关闭PopWindow
                if (Build.VERSION.SDK_INT <= 16) {
                    dismiss4Pop();
                } else {
                    StationPopWindow.super.dismiss();
                }
            }
        });
    }

    /**
     * Posts the real dismiss to a handler on the calling thread's looper, so it runs after the
     * current animation callback has returned.
     */
    private void dismiss4Pop() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                StationPopWindow.super.dismiss();
            }
        });
    }

    private void initResoure() {
        rvTag = root.findViewById(R.id.rv_tag);
        ivClose = root.findViewById(R.id.iv_close);
        lyRoot = root.findViewById(R.id.ly_root);

        // Taps on the root area and on the close icon both go through the animated dismiss().
        lyRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initAdapter() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setAutoMeasureEnabled(true);
        rvTag.setLayoutManager(layoutManager);
        actTagAdapter = new PopStationAdapter(context);
        rvTag.setAdapter(actTagAdapter);
        actTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last real entry acts as a clear option, with the placeholders counted by
                // getEmptySize after it; e.g. 8 entries of which 2 are placeholders make index 5
                // the clear entry.
                int lastPosition = adapter.getData().size() - actTagAdapter.getEmptySize() - 1;
                String tagName = (String) adapter.getItem(position);
                if ("-empty".equals(tagName)) { //空布局什么也不执行
                    return;
                }

                if (position == lastPosition) { //选择取消
                    actTagAdapter.setSelect("");
                    // Null tells the listener the selection was cleared; the listener must be set
                    // with setOnTagSelectImpl before any tap, in either branch.
                    onTagSelectImpl.onTagSelect(null);
                } else {
                    actTagAdapter.setSelect(tagName);
                    onTagSelectImpl.onTagSelect(tagName);
                }
                // Redraws all items so the highlight moves to the new selection before the popup
                // closes.
                actTagAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v_empty) {
            dismiss();
        }
    }

    /**
     * 设置数据
     */
    public void setData(List<String> tagItem) {
        // Replaces the grid's data; the clear entry is whichever item comes just before the
        // placeholders, so the list's order matters.
        actTagAdapter.setNewData(tagItem);
    }

    public void setOnTagSelectImpl(OnTagSelectImpl onTagSelectImpl) {
        this.onTagSelectImpl = onTagSelectImpl;
    }

    /**
     * Marks an entry as selected without calling the listener, then refreshes the grid to show it.
     */
    public void setSelect(String select) {
        this.select = select;
        actTagAdapter.setSelect(select);
        actTagAdapter.notifyDataSetChanged();
    }

    public interface OnTagSelectImpl {
        void onTagSelect(String tagName);
    }
}
