// Stand-in for XRecyclerView's XRecyclerViewGif variant: same refresh/load-more list (its animated header is not reproduced).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

public class XRecyclerViewGif extends XRecyclerView {
    public XRecyclerViewGif(Context context) {
        super(context);
    }

    public XRecyclerViewGif(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
