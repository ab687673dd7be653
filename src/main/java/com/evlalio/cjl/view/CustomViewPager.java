/*
 * A ViewPager whose swiping can be switched on and off, and which always changes page without the
 * smooth-scroll animation.
 */
package com.evlalio.cjl.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    private boolean scrollEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //设置是否能滑动
    public void setScroll(boolean scroll) {

        this.scrollEnabled = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, the event is reported as unhandled, so it can pass up to parent views.
        return scrollEnabled && super.onTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);

    }

    @Override
    public void setCurrentItem(int item) {
        // Forces a jump with no animation for every single-argument call.
        setCurrentItem(item, false);
    }
}
