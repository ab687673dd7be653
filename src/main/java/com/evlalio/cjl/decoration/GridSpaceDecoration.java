/*
 * Spreads fixed column and row gaps over the items of a grid so that each column keeps the same
 * width. getItemOffsets works out each item's left, right and bottom space from its span index,
 * span size and span group. onDraw computes the same offsets again and paints them. A Builder
 * turns dimension resources or dp values into pixels before building.
 */
package com.evlalio.cjl.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Even gaps between the columns and rows of a grid list, filled with a colour. Without the last
 * line, the last row gets no gap below it.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;
    private final Paint paint = new Paint();

    /**
     * The constructor is protected, so instances normally come from Builder.build.
     */
    protected GridSpaceDecoration(int horizontalSpan, int verticalSpan, int color, boolean showLastLine) {
        this.horizontalSpan = horizontalSpan;
        this.verticalSpan = verticalSpan;
        this.showLastLine = showLastLine;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // These defaults cover layout managers other than a grid: one column, and only the last
        // item is the last row.
        int spanCount = 1;
        int column = 0;
        int size = 1;
        boolean lastRow = position == parent.getAdapter().getItemCount() - 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            spanCount = manager.getSpanCount();
            column = lookup.getSpanIndex(position, spanCount);
            size = lookup.getSpanSize(position);
            int last = parent.getAdapter().getItemCount() - 1;
            // The last row is the span group of the last item. With 7 items in 3 columns, only
            // position 6 is in the last row, while positions 3 to 5 are not.
            lastRow = lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(last, spanCount);
        }
        // Each item gives up horizontalSpan × (spanCount − 1) / spanCount pixels, so all columns
        // shrink alike. With 3 columns and a span of 30, the left and right offsets are 0/20,
        // 10/10 and 20/0. Each gap between neighbours adds up to 30.
        outRect.left = column * horizontalSpan / spanCount;
        // Uses column + size, so an item spanning several columns takes the right offset of its
        // last column.
        outRect.right = horizontalSpan - (column + size) * horizontalSpan / spanCount;
        outRect.top = 0;
        // Without the last line, the last row has no bottom gap.
        outRect.bottom = lastRow && !showLastLine ? 0 : verticalSpan;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A transparent paint has nothing to draw. This is the case when Builder.setColorResource
        // was never called, since its colour stays 0.
        if (paint.getAlpha() == 0) {
            return;
        }
        Rect gap = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Offsets are worked out again per child because onDraw gets no stored gap sizes.
            getItemOffsets(gap, child, parent, state);
            int left = child.getLeft() - gap.left;
            int right = child.getRight() + gap.right;
            // Fills the left gap, then the right gap, then the strip below including both side
            // gaps.
            c.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), paint);
            c.drawRect(left, child.getBottom(), right, child.getBottom() + gap.bottom, paint);
        }
    }

    /**
     * Converts dp to pixels with the screen density, rounded to the nearest pixel.
     */
    static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Spans are given as dimension resources or as dp values; the colour as a colour resource.
     */
    public static class Builder {
        private final Context context;
        private int horizontalSpan;
        private int verticalSpan;
        private int color;
        /**
         * The bottom gap under the last row is shown unless turned off.
         */
        private boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * An int argument picks this overload and is taken as a dimension resource id. Pass a
         * float such as 8f to mean dp.
         */
        public Builder setHorizontalSpan(int dimenRes) {
            horizontalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /**
         * A float argument means dp, converted to pixels right away.
         */
        public Builder setHorizontalSpan(float dp) {
            horizontalSpan = dpToPx(context, dp);
            return this;
        }

        public Builder setVerticalSpan(int dimenRes) {
            verticalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setVerticalSpan(float dp) {
            verticalSpan = dpToPx(context, dp);
            return this;
        }

        public Builder setColorResource(int colorRes) {
            // The resource is resolved to a colour value when this is called, not at build.
            color = context.getResources().getColor(colorRes);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridSpaceDecoration build() {
            return new GridSpaceDecoration(horizontalSpan, verticalSpan, color, showLastLine);
        }
    }
}
