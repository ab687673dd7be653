/*
 * Caps a RecyclerView's measured height at a length read from the MaxHeightRecyclerView styleable.
 * The two attribute-taking constructors read that length into maxHeight, and onMeasure replaces
 * the parent's height spec with an AT_MOST spec of that length. With no cap set, it measures like
 * a plain RecyclerView.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.app.config.R;

/**
 * 带有自定义最大高度属性的RecyclerView控件
 */

public class MaxHeightRecyclerView extends RecyclerView
{
    /**
     * Cap in pixels, where 0 or any negative value means no cap. The context-only constructor
     * never reads attributes, so the field stays 0 there.
     */
    private int maxHeight = 0;

    public MaxHeightRecyclerView(Context context)
    {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readStyleAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        readStyleAttributes(context, attrs);
    }

    /**
     * 读取自定义配置
     */
    private void readStyleAttributes(Context context, AttributeSet attrs)
    {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Index 0 is the first attribute of the styleable, and 0 is kept when it is absent.
        // getLayoutDimension can also return the match_parent or wrap_content constants, which are
        // negative and so leave the view uncapped.
        maxHeight = array.getLayoutDimension(0, maxHeight);
        array.recycle();
    }

    /**
     * The parent's spec is replaced, not combined. With maxHeight 300px and a parent offering
     * EXACTLY 800, the list is measured AT_MOST 300, so it wraps short content and scrolls past
     * 300px.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec)
    {
        //根据属性中给出的最大高度做处理
        int calcHeightSpec = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightSpec;
        //交给父类去完成测量流程
        super.onMeasure(widthSpec, calcHeightSpec);
    }
}
