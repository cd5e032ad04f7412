/*
 * Builds a centered alert dialog from an inflated layout: setters fill texts and listeners and
 * record which parts were asked for, then show() turns those flags into visibility and button
 * backgrounds before displaying. All parts start hidden, so anything not set before show() stays
 * hidden. The box is 75% of the screen width and the message scrolls once it passes 45% of the
 * screen height.
 */
package com.sybetra.ly.android.util.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.util.CheckUtil;

/**
 * 自定义居中显示的提示对话框
 *
 */

public class MAlert {

    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;        //负面按钮
    private Button btn_pos;        //正面按钮
    private ImageView img_line;

    /**
     * Set by the matching setters and read only in setLayout, so they must be set before show() to
     * have effect.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    /**
     * Read inside the button click handlers at click time, so a change made after the buttons are
     * set still applies; the default button made by setLayout ignores it and always dismisses.
     */
    private boolean clickDismiss = true;



    @SuppressLint("InflateParams")
    public MAlert(Context context) {
        // 初始化
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_m_alert, null);
        LinearLayout lLayout_bg = (LinearLayout) view
                .findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.GONE);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        img_line = (ImageView) view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setContentView(view);
        // Outside touches do not close the alert unless setCanceledOnTouchOutside is called later;
        // the back key keeps the Dialog default until setCancelable is called.
        dialog.setCanceledOnTouchOutside(false);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (displayMetrics.widthPixels * 0.75), LayoutParams.WRAP_CONTENT));
        // Message height is capped, e.g. a 2000 px tall screen gives 900 px, and the scrolling
        // movement method lets longer text scroll inside that cap.
        txt_msg.setMaxHeight((int) (displayMetrics.heightPixels * 0.45));
        txt_msg.setMovementMethod(ScrollingMovementMethod.getInstance());
    }



    public MAlert setTitle(String title) {
        showTitle = true;
        // A blank title still makes the title visible, with placeholder text instead.
        if (CheckUtil.stringIsBlank(title)) {
            txt_title.setText("标题");
        } else {
            txt_title.setText(title);
        }
        return this;
    }

    public MAlert setMsg(CharSequence msg, boolean isCenter) {
        showMsg = true;
        if (CheckUtil.stringIsBlank(msg)) {
            txt_msg.setText("内容");
        } else {
            txt_msg.setText(msg);
        }
        // CENTER centers each line of the message; START aligns it to the start edge.
        if (isCenter) {
            txt_msg.setGravity(Gravity.CENTER);
        } else {
            txt_msg.setGravity(Gravity.START);
        }
        return this;
    }

    public MAlert setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public MAlert setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * Returns void, so unlike the other setters it cannot be chained.
     */
    public void setClickDismiss(boolean clickDismiss) {
        this.clickDismiss = clickDismiss;
    }

    public MAlert setPositiveButton(String name,
                                    final View.OnClickListener onClickListener) {
        showPosBtn = true;
        if (CheckUtil.stringIsBlank(name)) {
            btn_pos.setText("确定");
        } else {
            btn_pos.setText(name);
        }
        btn_pos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the caller's listener runs; a null listener makes
                // the button only dismiss, and only when clickDismiss is true.
                if (clickDismiss) {
                    dialog.dismiss();
                }
                if (null != onClickListener) {
                    onClickListener.onClick(v);
                }
            }
        });
        return this;
    }

    public MAlert setPositiveButtonWithColor(String name,int colorId,
                                    final View.OnClickListener onClickListener) {
        // colorId goes straight to setTextColor, which takes a packed color value, not a resource
        // id.
        btn_pos.setTextColor(colorId);
        return setPositiveButton(name, onClickListener);
    }

    public MAlert setNegativeButton(String name,
                                    final View.OnClickListener onClickListener) {
        showNegBtn = true;

        if (CheckUtil.stringIsBlank(name)) {
            btn_neg.setText("取消");
        } else {
            btn_neg.setText(name);
        }
        btn_neg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickDismiss) {
                    dialog.dismiss();
                }
                if (null != onClickListener) {
                    onClickListener.onClick(v);
                }
            }
        });
        return this;
    }

    public MAlert setNegativeButtonWithColor(String name,int colorId,
                                    final View.OnClickListener onClickListener) {
        btn_neg.setTextColor(colorId);
        return setNegativeButton(name, onClickListener);
    }


    private void setLayout() {
        // With neither title nor message requested, a default title is shown so the alert is never
        // empty.
        if (!showTitle && !showMsg) {
            txt_title.setText("提示");
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }

        // No button requested: a single default positive button appears, whose listener replaces
        // any earlier one and only dismisses.
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("确定");
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.selector_drawable_m_alert_btn_single_bg);
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // Both buttons: each gets its side's background and the divider image is shown between
        // them; one button alone gets the single-button background.
        if (showPosBtn && showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.selector_drawable_m_alert_btn_pos_bg);
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.selector_drawable_m_alert_btn_neg_bg);

            img_line.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.selector_drawable_m_alert_btn_single_bg);
        }

        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.selector_drawable_m_alert_btn_single_bg);
        }
    }

    public void show() {
        // setLayout must run first, since the constructor hid every part and only setLayout makes
        // the requested ones visible; it only ever shows views, never hides them again.
        setLayout();
        dialog.show();
    }
}
