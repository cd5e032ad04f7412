/*
 * A ViewPager whose swipe paging can be switched off: while the flag is false it neither
 * intercepts touches from its children nor acts on touches it receives, so pages change only
 * through code.
 */
package com.sybetra.ly.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止左右滑动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * Defaults to false, so swiping is off until setScroll(true) is called.
     */
    private boolean isScroll;
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);//viewpager必须有这个，否则布局里面无法使用
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 禁止滑动时不拦截触摸滑动事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(isScroll){
            return super.onInterceptTouchEvent(ev);
        }else {
            return false;
        }
    }

    /**
     * 禁止滑动时不处理触摸滑动事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(isScroll){
            return super.onTouchEvent(ev);
        }else {
            // Consuming the event keeps it from passing back to parent views while the page stays
            // still.
            return true;
        }
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
