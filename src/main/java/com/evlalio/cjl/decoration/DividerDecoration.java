/*
 * Reserves a gap after each row except the last and fills it with one colour. getItemOffsets and
 * onDraw share hasDivider, so drawing always matches the space reserved.
 */
package com.evlalio.cjl.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A coloured gap of the given thickness after every row but the last. Orientation 0 puts it
 * under each row of a vertical list; any other value to the right of each item of a horizontal
 * list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    /**
     * The colour is a colour value, not a resource id.
     */
    public DividerDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // Excludes the last item and views without an adapter position, such as views being
        // removed. With 5 items, positions 0 to 3 get a divider and position 4 does not.
        return position != RecyclerView.NO_POSITION && position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == 0) {
            // The gap goes below each row for orientation 0 and to the right otherwise.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == 0) {
                // Draws in the space just past the child's bottom edge, which getItemOffsets
                // reserved.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                // The horizontal case fills the strip right of the child over its full height.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
