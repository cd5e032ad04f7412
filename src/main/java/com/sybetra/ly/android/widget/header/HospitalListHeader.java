/*
 * Header view for the hospital list; all of its content comes from the layout_hospital_list_header
 * layout.
 */
package com.sybetra.ly.android.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.sybetra.ly.android.R;

/**
 * Header of the hospital list.
 */
public class HospitalListHeader extends RelativeLayout {

    public HospitalListHeader(Context context) {
        this(context, null);
    }

    public HospitalListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the layout's views become children of this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_hospital_list_header, this, true);
    }
}
