/*
 * Shows at most one login-prompt confirm dialog at a time through a lazily created singleton that
 * holds the current Dialog. loginDialog builds the dialog only when none is held, then shows it if
 * it is not already showing. Each button path and each dismissal clears the field, so the next
 * call builds a fresh dialog with that caller's context. The static redirect methods start
 * LoginActivity as a new task with the existing back stack cleared.
 */
package com.sybetra.ly.android.util.self;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.util.DialogHelper;
import com.sybetra.ly.android.util.PrefsHelper;

public class LoginDialogHelper {

    private static LoginDialogHelper instance;

    public static LoginDialogHelper getInstance() {

        // Checked again inside the lock so that two threads arriving together create only one
        // instance.
        if (instance == null) {
            synchronized (LoginDialogHelper.class) {
                if (instance == null) {
                    instance = new LoginDialogHelper();
                }
            }
        }
        return instance;
    }

    private Dialog dialog;

    private LoginDialogHelper() {
    }

    public void loginDialog(Context context) {
        // Creation happens only when no dialog is held; an existing one is reused and merely
        // re-shown if hidden.
        if (dialog == null) {
            synchronized (this) {
                if (dialog == null) {
                    createLoginDialog(context);
                }
            }
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void createLoginDialog(Context context) {
        // The value kept in the field is what show() returns, so the field refers to the dialog
        // now on screen.
        dialog = DialogHelper.getConfirmDialog(
                context, "提示", "您暂", (dialog1, which) -> {
                    // Order on confirm: clear the app cache and the stored account, unbind the
                    // push alias, then open the login screen.
                    AppContext.getInstance().clearCache();
                    PrefsHelper.removeCurAccount(context);
                    MobPushUtils.unBind();
                    LoginActivity.show(context);
                    dialog1.dismiss();
                    // Clearing the field lets a later loginDialog call build a new dialog instead
                    // of reusing the dismissed one.
                    dialog = null;
                },
                (dialog12, which) -> {
                    dialog12.dismiss();
                    dialog = null;
                }
        ).show();
        if (dialog != null) {
            dialog.setOnDismissListener(d -> {
                // Clears only when the dismissed dialog is still the held one, so a late dismiss
                // cannot drop a newer dialog.
                if (dialog == d) {
                    dialog = null;
                }
            });
        }
    }

    public static void redirectToNewTaskLogin(Context ctx) {
        Intent intent = new Intent(ctx, LoginActivity.class);
        // NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK removes the task's
        // existing activities so login becomes the root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
    }

    public static void redirectToNewTaskLogin(Context ctx, String registID) {
        Intent intent = new Intent(ctx, LoginActivity.class);
        // The second argument is passed to LoginActivity under the "type" extra.
        intent.putExtra("type", registID);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
    }

}
