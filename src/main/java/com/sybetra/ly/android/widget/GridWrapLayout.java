/*
 * Lays children out in a fixed number of equal-width columns, with mMargin between columns,
 * between rows, and above the first and below the last row. setColumns and setDividerMargin should
 * be called before measuring; the column count divides widths, so it must be at least 1.
 */
package com.sybetra.ly.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DimenRes;

public class GridWrapLayout extends ViewGroup {
    private int mColumns = 1;//列数
    private int mMargin = 0;//每行item间的距离

    public GridWrapLayout(Context context) {
        super(context);
    }

    public GridWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridWrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置列数
     * @param column
     */
    public void setColumns(int column) {
        this.mColumns = column;
    }

    /**
     * 每行间距
     *
     * @param margin
     */
    public void setDividerMargin(@DimenRes int margin) {
        // Takes a dimension resource id and stores its pixel size.
        this.mMargin = getResources().getDimensionPixelSize(margin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Gutters are removed before dividing. For example, 1080 px wide with 3 columns and 20 px
        // margin gives 1040 / 3 = 346 px per cell.
        final int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - (mColumns - 1) * mMargin;
        int cellWidth = sizeWidth/mColumns;
        int itemHeight = 0;
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            final View cell = getChildAt(index);
            cell.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    heightMeasureSpec);
            // Ends up as the last child's height, so every row is assumed to be as tall as that
            // child.
            itemHeight = cell.getMeasuredHeight();
        }
        // Row count is count / columns rounded up. With 7 children, 3 columns, 200 px rows and 20
        // px margin: 3 rows, height 600 + 4*20 = 680.
        int childCount = count / mColumns + ((count % mColumns == 0 ? 0 : 1));
        final int height = childCount * itemHeight + (childCount + 1) * mMargin;
        setMeasuredDimension(widthMeasureSpec, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int itemLeft, itemTop, itemRight, itemBottom;
        itemTop = mMargin;
        for (int index = 0; index < getChildCount(); index++) {
            final View child = getChildAt(index);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            itemBottom = itemTop + h;
            if (index % mColumns == 0) {
                itemRight = w;
                itemLeft = 0;
            } else {
                // Left edge is column * (w + margin); column 2 with w 346 and margin 20 starts at
                // 732.
                itemLeft = w * (index % mColumns) + mMargin * (index % mColumns);
                itemRight = itemLeft + w;
            }
            child.layout(itemLeft, itemTop, itemRight, itemBottom);
            // The top moves down only after the last cell of a row.
            if ((index + 1) % mColumns == 0) {
                itemTop = itemTop + h + mMargin;
            }
        }
    }
}
