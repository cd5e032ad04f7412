/*
 * Keeps a view's height equal to the bottom edge of the window's visible area, which changes when
 * the soft keyboard opens or closes. assistActivity registers a global-layout listener on the
 * view. On each layout pass the listener measures the visible frame, and if it differs from the
 * last value seen, writes it into the view's layout params height and requests a new layout.
 */
package com.sybetra.ly.android.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidBug5497Workaround {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    public static void assistActivity (View view) {
        new AndroidBug5497Workaround(view);
    }

    private AndroidBug5497Workaround(View view) {
        // With a null view no listener is registered and the created object is dropped.
        if(view == null){
            return;
        }
        mChildOfContent = view;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // These params are fetched once and changed in place by later layout passes.
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout pass always sets the height. The
        // layout pass that follows sees the same value and makes no further request.
        if (usableHeightNow != usableHeightPrevious) {
            // 可见区域高度变化时（如软键盘弹出/收起），重新设置布局高度
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        // 获取当前页面窗口的显示范围
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Uses the frame's bottom coordinate, not its height. The area above the visible frame's
        // top is still counted.
        return r.bottom;
    }
}
