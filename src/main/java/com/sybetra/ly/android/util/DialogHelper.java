/*
 * Builds alert dialogs whose buttons default to 确定/取消. Each getConfirmDialog overload fills in the
 * arguments it lacks and passes down to the eight-argument form. That form adds the positive and
 * negative buttons and the cancelable flag to the base builder from getDialog. getMessageDialog
 * uses getDialog directly.
 */
package com.sybetra.ly.android.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * 确认/提示对话框; the callers show the returned builder.
 */
public class DialogHelper {

    private static final String OK = "确定";
    private static final String CANCEL = "取消";

    /**
     * The title is set only when non-empty, so a null or "" title leaves the dialog without a
     * title area.
     */
    private static AlertDialog.Builder getDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder;
    }

    public static AlertDialog.Builder getMessageDialog(Context context, String message,
                                                       DialogInterface.OnClickListener onClickListener) {
        // Only a positive button is added, and cancelability keeps the builder's default.
        return getDialog(context, null, message).setPositiveButton(OK, onClickListener);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener onOkClickListener,
                                                       DialogInterface.OnClickListener onCancelClickListener) {
        return getConfirmDialog(context, null, message, onOkClickListener, onCancelClickListener);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       DialogInterface.OnClickListener onOkClickListener,
                                                       DialogInterface.OnClickListener onCancelClickListener) {
        // Cancelable defaults to true here.
        return getConfirmDialog(context, title, message, OK, CANCEL, true, onOkClickListener, onCancelClickListener);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       String positiveText, String negativeText,
                                                       DialogInterface.OnClickListener onOkClickListener) {
        // No cancel listener is passed; the negative button still shows and clicking it just
        // dismisses the dialog.
        return getConfirmDialog(context, title, message, positiveText, negativeText, true, onOkClickListener, null);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       String positiveText, String negativeText,
                                                       boolean cancelable,
                                                       DialogInterface.OnClickListener onOkClickListener) {
        // Same as the overload above, but the caller chooses cancelability.
        return getConfirmDialog(context, title, message, positiveText, negativeText, cancelable, onOkClickListener, null);
    }

    /**
     * Every confirm overload ends here, so changing the button setup or defaults here affects all
     * of them.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       String positiveText, String negativeText,
                                                       boolean cancelable,
                                                       DialogInterface.OnClickListener onOkClickListener,
                                                       DialogInterface.OnClickListener onCancelClickListener) {
        // With cancelable false, the back key and outside taps do not dismiss the dialog.
        return getDialog(context, title, message)
                .setPositiveButton(positiveText, onOkClickListener)
                .setNegativeButton(negativeText, onCancelClickListener)
                .setCancelable(cancelable);
    }
}
