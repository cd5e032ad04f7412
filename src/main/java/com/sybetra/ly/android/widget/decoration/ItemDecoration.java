/*
 * Draws a solid divider below each list row except the last. getItemOffsets reserves the divider's
 * height under a row, and onDraw paints a rectangle into that gap across the list's width inside
 * its padding. Both skip the same rows by comparing the adapter position with the state's item
 * count.
 */
package com.sybetra.ly.android.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider line of a colour and height (dp) under every row of a vertical list but the last.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    private ItemDecoration(int color, int height) {
        this.height = height;
        paint.setColor(color);
    }

    /** heightDp in dp */
    public static ItemDecoration createVertical(Context context, int color, int heightDp) {
        // Converts dp to pixels, rounding to the nearest whole pixel: 1dp at density 2.625 gives
        // 3.125, so 3px.
        return new ItemDecoration(color, (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows with no adapter position and the last row (item count minus 1) get no gap, so a
        // list of five items gets four dividers.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Uses the same test as getItemOffsets, so a line is drawn only where a gap was
            // reserved.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // Starts below the row's bottom margin, where the reserved gap begins.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
