// Stands in for TwinklingRefreshLayout 1.0.x (com.lcodecore.tkrefreshlayout): RefreshListenerAdapter.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }
}
