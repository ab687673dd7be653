// Stands in for indexlib (com.mcxtzhang.indexlib): suspension.SuspensionDecoration.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * Puts a title bar with the tag above the first row of each tag group, and keeps the current
 * group's title stuck to the top of the list (pushed up by the next one). Rows before the header
 * view count are not counted as data.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textPadding;
    private List<? extends ISuspensionInterface> datas;
    private int titleHeight, colorTitleBg = 0xFFFFFFFF, colorTitleFont = 0xFF000000, headerViewCount;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int color) {
        colorTitleBg = color;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int size) {
        paint.setTextSize(size);
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int color) {
        colorTitleFont = color;
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        return this;
    }

    private boolean startsGroup(int pos) {
        if (pos < 0 || pos >= datas.size() || !datas.get(pos).isShowSuspension() || datas.get(pos).getSuspensionTag() == null) {
            return false;
        }
        return pos == 0 || !datas.get(pos).getSuspensionTag().equals(datas.get(pos - 1).getSuspensionTag());
    }

    private int dataPosition(View child) {
        return ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition() - headerViewCount;
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, startsGroup(dataPosition(view)) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = dataPosition(child);
            if (startsGroup(pos)) {
                drawTitle(c, parent, child.getTop() - titleHeight, datas.get(pos).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int pos = first - headerViewCount;
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(first);
        if (pos < 0 || pos >= datas.size() || holder == null || !datas.get(pos).isShowSuspension()) {
            return;
        }
        int top = parent.getPaddingTop();
        int bottom = holder.itemView.getBottom();
        if (startsGroup(pos + 1) && bottom < top + titleHeight) {
            top = bottom - titleHeight;
        }
        drawTitle(c, parent, top, datas.get(pos).getSuspensionTag());
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        paint.setColor(colorTitleBg);
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, paint);
        paint.setColor(colorTitleFont);
        c.drawText(tag == null ? "" : tag, parent.getPaddingLeft() + textPadding, top + titleHeight / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
