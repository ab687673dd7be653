/*
 * A TextView drawn rotated about its centre and then shifted, with the angle and offsets read from
 * XML attributes. The rotation and shift only change how the text is drawn, not the view's
 * measured size.
 */
package com.evlalio.cjl.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.app.config.R;

/**
 * 用来为文字实现旋转的自定义控件
 * app:degree="-45"       顺时针旋转的角度
 * app:transX="80dp"          设置为负值时 位移文字往左移残缺不全 需要适当移动
 * app:transY="40dp"       设置为负值时 文字移出当前画布 需要适当移动
 */
public class RotateTextView extends AppCompatTextView {

    /**
     * Degrees passed to Canvas.rotate, where positive values turn clockwise.
     */
    private int degree;
    private int transX;
    private int transY;

    public RotateTextView(Context context) {
        this(context, null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The indexes used below follow the order of ATTRS: 0 is degree, 1 is transX and 2 is
        // transY.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, ATTRS);
        //根据资源Id来获取值
        degree = mTypedArray.getInteger(0, 0);
        // Dimension values are converted to whole pixels, and an unset attribute gives 0.
        transX = mTypedArray.getDimensionPixelSize(1, 0);
        transY = mTypedArray.getDimensionPixelSize(2, 0);
        // TypedArray instances are pooled and must be recycled after reading.
        mTypedArray.recycle();

    }

    /**
     * Rotation is applied before translation, so transX and transY move the text along the rotated
     * axes, not the screen axes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //保存平移前的画布状态
        canvas.save();
        //以控件中心旋转画布
        canvas.rotate(degree, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        //平移画布
        canvas.translate(transX, transY);
        super.onDraw(canvas);
        //恢复到平移前的画布
        canvas.restore();

    }

    /**
     * The order must stay in step with the indexes read in the constructor.
     */
    private static final int[] ATTRS = {
            R.attr.degree,
            R.attr.transX,
            R.attr.transY,
    };
}
