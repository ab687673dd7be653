/*
 * A ViewPager whose swipe paging is off by default, since scrollEnabled starts false, until
 * setScroll(true) is called. While it is off, touches still reach child views, but the pager
 * itself swallows any touch left to it.
 */
package com.evlalio.cjl.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    private boolean scrollEnabled;

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);

        }
        // Never intercepting leaves taps and gestures to the page's children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        // Returning true consumes the event, so unhandled touches don't bubble to parent views
        // while paging is off.
        return true;
    }

    public void setScroll(boolean enabled) {
        scrollEnabled = enabled;
    }
}
