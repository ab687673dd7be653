/*
 * Lets callers give the gaps in dp. The Builder collects dp values and a colour, and build
 * converts the gaps to pixels for the parent decoration, whose constructor is reached only through
 * the Builder.
 */
package com.evlalio.cjl.widget;

import android.content.Context;

/**
 * The grid gaps of decoration.GridSpaceDecoration, with the spans given as plain dp numbers
 * (setHorizontalSpan(17) is 17 dp).
 */
public class GridSpaceDecoration extends com.evlalio.cjl.decoration.GridSpaceDecoration {

    private GridSpaceDecoration(int horizontalSpan, int verticalSpan, int color, boolean showLastLine) {
        super(horizontalSpan, verticalSpan, color, showLastLine);
    }

    public static class Builder {
        private final Context context;
        private int horizontalDp;
        private int verticalDp;
        /**
         * Stays 0 unless setColorResource is called.
         */
        private int color;
        private boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHorizontalSpan(int dp) {
            horizontalDp = dp;
            return this;
        }

        public Builder setVerticalSpan(int dp) {
            verticalDp = dp;
            return this;
        }

        public Builder setColorResource(int colorRes) {
            // The resource is resolved right away with the builder's context, not at build time.
            color = context.getResources().getColor(colorRes);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridSpaceDecoration build() {
            float density = context.getResources().getDisplayMetrics().density;
            // Each span is scaled by the screen density and rounded: 17 dp at density 2.75 gives
            // 46.75, which rounds to 47 px.
            return new GridSpaceDecoration(Math.round(horizontalDp * density), Math.round(verticalDp * density),
                    color, showLastLine);
        }
    }
}
