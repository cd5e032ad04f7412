/*
 * Dialog built wholly in code: a translucent, rounded dark panel holding a spinner above a white
 * message line. The message line stays hidden until setMessage is given non-empty text.
 */
package com.sybetra.ly.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Waiting dialog: a spinner with an optional message.
 */
public class LoadingDialog extends Dialog {

    private final TextView message;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp in pixels, for example 40 at density 2; half of it spaces the message below the
        // spinner.
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        // The corner radius is 8dp, scaled by the same density.
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        root.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setPadding(0, padding / 2, 0, 0);
        // Hidden at first, so a dialog with no message shows the spinner alone.
        message.setVisibility(View.GONE);
        root.addView(message);

        setContentView(root);
        if (getWindow() != null) {
            // Clears the window's own background so that only the rounded panel shows behind the
            // spinner.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void setMessage(String text) {
        message.setText(text);
        // Null or empty text hides the line again, so the same dialog can go back to a spinner
        // only.
        message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
