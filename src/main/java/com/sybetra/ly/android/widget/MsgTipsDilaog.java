/*
 * A tips dialog with a title, a message and two buttons, inflated from a fixed layout in the
 * constructor; each setter writes to one of the cached views and returns the dialog itself, so
 * calls can be chained before show(). Touches outside the dialog don't close it, and the buttons
 * do nothing until click listeners are set.
 */
package com.sybetra.ly.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sybetra.ly.android.R;

/**
 * 自定义Dialog
 */
public class MsgTipsDilaog extends Dialog {

    private TextView tv_dialog_title;
    private TextView tv_tips;
    private TextView tv_cancel;
    private TextView tv_sure;

    public MsgTipsDilaog(Context context) {
        super(context, R.style.tips_dialog); //设置dialog显示样式
        setContentView(R.layout.dialog_msg_tips); //引入布局
        setCanceledOnTouchOutside(false);
        initResource();
    }

    /**
     * Looks up the four views once; it runs after setContentView in the constructor, since before
     * that the lookups would find nothing and every setter would fail.
     */
    private void initResource() {
        tv_dialog_title = (TextView) super.findViewById(R.id.tv_dialog_title);
        tv_tips = (TextView) super.findViewById(R.id.tv_tips);
        tv_cancel = (TextView) super.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) super.findViewById(R.id.tv_sure);
    }

    public MsgTipsDilaog setTitle(String title) {
        tv_dialog_title.setText(title);
        return this;
    }

    public MsgTipsDilaog setCancelText(String msg) {
        tv_cancel.setText(msg);
        return this;
    }

    public MsgTipsDilaog setSureText(String msg) {
        tv_sure.setText(msg);
        return this;
    }

    public MsgTipsDilaog setTips(String msg) {
        tv_tips.setText(msg);
        return this;
    }

    /**
     * Gravity applies only to the message text, for example Gravity.CENTER or Gravity.LEFT.
     */
    public MsgTipsDilaog setGravity(int gravity) {
        tv_tips.setGravity(gravity);
        return this;
    }

    /**
     * The listener replaces any earlier one on that button and does not close the dialog by
     * itself, so it has to call dismiss() when needed.
     */
    public MsgTipsDilaog setOnCancelClick(View.OnClickListener onCancelClick) {
        tv_cancel.setOnClickListener(onCancelClick);
        return this;
    }

    public MsgTipsDilaog setOnSureClick(View.OnClickListener onSureClick) {
        tv_sure.setOnClickListener(onSureClick);
        return this;
    }

}
