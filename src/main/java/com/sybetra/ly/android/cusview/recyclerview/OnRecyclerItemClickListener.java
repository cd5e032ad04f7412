/*
 * Callback that receives a clicked item view and its position in the list.
 */
package com.sybetra.ly.android.cusview.recyclerview;

import android.view.View;

public interface OnRecyclerItemClickListener {
    void onItemClick(View view, int position);
}
