/*
 * Shows a dialog with one advertisement image and a close button. setData stores an ADData and
 * loads its picture URL into the image through GlideUtil, using white as both placeholder and
 * error colour. Tapping the image hands the stored data to the OnAdClick callback if one is set,
 * tapping close dismisses the dialog, and a touch outside does not cancel it.
 */
package com.sybetra.ly.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.ADData;

public class ADDialog extends Dialog {

    private ImageView ivPre, ivClose;
    private Context context;
    private ADData data;
    private OnAdClick onAdClick;

    public ADDialog(@NonNull Context context) {
        super(context, R.style.ad_dialog);
        this.context = context;
        setContentView(R.layout.layout_ad_dialog);
        ivPre = (ImageView) findViewById(R.id.tv_pre);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        setCanceledOnTouchOutside(false);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ivPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes whatever setData last stored, so a tap before setData reports null.
                if (onAdClick != null) onAdClick.OnAdClick(data);
            }
        });
    }

    public void setData(ADData data) {
        this.data = data;
        notifyDataSet();
    }

    /**
     * Expects data to be non-null; this runs again on every setData call, reloading the image each
     * time.
     */
    private void notifyDataSet() {
        GlideUtil.loadImageCenterCrop(context, data.getPicUrl(), ivPre, R.color.white, R.color.white);
    }

    public void setOnAdClick(OnAdClick onAdClick) {
        this.onAdClick = onAdClick;
    }

    public interface OnAdClick {
        void OnAdClick(ADData data);
    }
}
