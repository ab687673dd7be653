// Stands in for Android-PickerView 4.1.x (com.contrarywind wheelview): WheelView.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.listener.OnItemSelectedListener;

import java.util.Collections;
import java.util.List;

/**
 * A vertical list of rows with the current one in the middle. Dragging moves the current row and a
 * tap picks the row tapped; either tells the listener when the current row changed. The list is kept
 * by reference, so refilling it and invalidating shows the new rows.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private List<?> items = Collections.emptyList();
    private String label = "";
    private boolean centerLabel;
    private int current, downItem;
    private float textSize, lineSpacing = 1.6f, downY;
    private int centerColor = 0xFF2A2A2A, dividerColor = 0xFFD5D5D5;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Rows show each item's toString() and the label, which centerLabel keeps to the middle row. */
    public void setItems(List<?> items, String label, boolean centerLabel) {
        this.items = items == null ? Collections.emptyList() : items;
        this.label = label == null ? "" : label;
        this.centerLabel = centerLabel;
        requestLayout();
        invalidate();
    }

    public void setStyle(int textSizeSp, float lineSpacing, int centerColor, int dividerColor) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, getResources().getDisplayMetrics());
        this.lineSpacing = lineSpacing;
        this.centerColor = centerColor;
        this.dividerColor = dividerColor;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        current = index;
        invalidate();
    }

    public int getCurrentItem() {
        return Math.max(0, Math.min(current, items.size() - 1));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return textSize * lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * VISIBLE_ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setTextSize(textSize);
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - rowHeight() / 2, getWidth(), centerY - rowHeight() / 2, paint);
        canvas.drawLine(0, centerY + rowHeight() / 2, getWidth(), centerY + rowHeight() / 2, paint);
        int selected = getCurrentItem();
        for (int i = -VISIBLE_ROWS / 2; i <= VISIBLE_ROWS / 2; i++) {
            int index = selected + i;
            if (index >= 0 && index < items.size()) {
                paint.setColor(i == 0 ? centerColor : 0xFFA8A8A8);
                canvas.drawText(items.get(index) + (i == 0 || !centerLabel ? label : ""), getWidth() / 2f, centerY + i * rowHeight() + textSize / 3, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        int last = items.size() - 1;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = getCurrentItem();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            // Rows follow the finger in whole steps and stop on lift, with no fling or easing; the
            // library wheel scrolls on with inertia, settles on a row, and tells the listener only
            // after that.
            case MotionEvent.ACTION_MOVE:
                current = Math.max(0, Math.min(last, downItem + Math.round((downY - event.getY()) / rowHeight())));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    current = Math.max(0, Math.min(last, downItem + Math.round((event.getY() - getHeight() / 2f) / rowHeight())));
                    invalidate();
                }
                if (current != downItem && listener != null) {
                    listener.onItemSelected(current);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
