/*
 * Static factories for dialogs and a popup window: each builds the window with a project style,
 * sets the given content view and, where sizes are passed, writes them into the window attributes.
 * alert shows its dialog itself; the other methods return theirs for the caller to show.
 */
package com.sybetra.ly.android.util.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.util.DeviceUtil;

/**
 * Dialog相关控件
 */

public class MDialog {

    public static void alert(Context context, String message) {
        // A null listener still gives a working button, because AlertDialog buttons dismiss the
        // dialog after their listener.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", null).show();
    }

    /**
     * 获取带进行条的Dialog
     * @param context
     * @return
     */
    public static Dialog getProgress(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_progress, null);
        Dialog dialog = new Dialog(context, R.style.CommonDialogStyleNoShadow);
        dialog.setContentView(view);
        // Only outside touches are blocked; the back key can still cancel it unless the caller
        // changes that.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 创建一个展示在中间的Dialog
     * @param context
     * @param view
     * @param height
     * @param width
     * @return
     */
    public static Dialog createCenterDialog(Context context, View view, int height, int width) {
        Dialog dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // A size of zero or less leaves the value from the style and window defaults untouched.
        if (height > 0) {
            wl.height = height;
        }
        if (width > 0) {
            wl.width = width;
        }
        window.setAttributes(wl);
        return dialog;
    }

    /**
     * 创建一个展示在中间的无阴影Dialog
     * @param context
     * @param view
     * @param height
     * @param width
     * @return
     */
    public static Dialog createCenterDialogNoShadow(Context context, View view, int height, int width) {
        Dialog dialog = new Dialog(context, R.style.CommonDialogStyleNoShadow);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        if (height > 0) {
            wl.height = height;
        }
        if (width > 0) {
            wl.width = width;
        }
        window.setAttributes(wl);
        return dialog;
    }

    /**
     * 创建一个从底部弹出的Dialog
     * @param context
     * @param view
     * @param height
     * @param width
     * @return
     */
    public static Dialog createBottomDialog(Context context, View view, int height, int width){
        Dialog dialog = new Dialog(context, R.style.BottomDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Gravity BOTTOM anchors the window to the screen's bottom edge; with width 0 or less it
        // spans the full display width, e.g. 1080 px on a 1080-wide screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        if (width > 0) {
            wl.width = width;
        } else {
            wl.width = DeviceUtil.getDisplayMetrics(context).widthPixels;
        }
        if (height > 0) {
            wl.height = height;
        }
        window.setAttributes(wl);
        return dialog;
    }


    /**
     * 功能描述:创建PopupWindow
     * @param context 上下文对象
     * @param view 视图对象
     * @param height 弹出框高度
     * @param width 弹出框宽度
     * @param animStyle 动画
     * @return
     * @Description: PopupWindow
     */
    public static PopupWindow createPopupWindow(Context context, View view, int height, int width, int animStyle) {

        PopupWindow popupWindow = new PopupWindow();

        // Non-positive sizes fall back to WRAP_CONTENT, so the popup takes its content's measured
        // size.
        if(height>0){
            popupWindow.setHeight(height);
        }else{
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        }

        if(width>0){
            popupWindow.setWidth(width);
        }else{
            popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        }

        popupWindow.setContentView(view);
        // Focusable plus outside-touchable lets the popup take key input and be told of touches
        // outside its bounds.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // A BitmapDrawable with no bitmap gives the popup a non-null background that draws
        // nothing.
        BitmapDrawable dw = new BitmapDrawable(context.getResources(), (Bitmap) null);
        popupWindow.setBackgroundDrawable(dw);

        // Zero keeps the PopupWindow's default animation.
        if(animStyle!=0){
            popupWindow.setAnimationStyle(animStyle);
        }

        return popupWindow;
    }
}
