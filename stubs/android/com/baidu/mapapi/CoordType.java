package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's coordinate types.
 */
public enum CoordType {
    /**
     * Only BD09LL exists in this stub; the Baidu SDK's CoordType also has GCJ02.
     */
    BD09LL
}
