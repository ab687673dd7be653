// Stands in for TwinklingRefreshLayout 1.0.x (com.lcodecore.tkrefreshlayout): OnAnimEndListener.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
