package com.sybetra.ly.android.cusview.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Holder that finds views of its row by id once and keeps them.
 */
public class MViewHolder extends BaseViewHolder {

    /**
     * The adapter library may create holders by reflection, so keep this public constructor taking
     * only the row view.
     */
    public MViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
