/*
 * Shows a frameless bottom dialog that previews one image, whose path arrives in the fragment
 * arguments under "path". onCreate sets the style. onCreateDialog inflates the layout, reads the
 * path and loads the image, then builds the AlertDialog around the inflated root. onCreateView
 * then works on the dialog that already exists: it clears the window background and lets a tap
 * outside cancel it.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.ui.base.AttachDialogFragment;

/**
 * 分享弹窗
 */

public class CaptureShareDialog extends AttachDialogFragment {

    private View root;

    ImageView ivPre;

    private String path;

    @Override
    protected void onAttachToContext(Activity context) {
        super.onAttachToContext(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment only applies setStyle if it is called before the dialog is created, so it
        // belongs in onCreate rather than onCreateDialog.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_capture_share, null);
        builder.setView(root);
        // initExtra has to run before initView, because initView reads path to decide whether to
        // load anything.
        initExtra();
        initView();
        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // A ColorDrawable with colour 0 is fully transparent, so only the inflated layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    private void initExtra() {
        // Arguments must be set before the dialog is shown; a bundle without "path" leaves path
        // null.
        path = getArguments().getString("path");
    }


    private void initView() {
        ivPre = root.findViewById(R.id.iv_pre);
        // A null or empty path skips loading, and the preview keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(path)) {
            GlideUtil.loadImage(mContext, path,ivPre);
        }
    }


}
