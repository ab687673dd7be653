// Stands in for ImmersionBar 2.x (com.gyf.barlibrary): BarHide.
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_NAVIGATION_BAR
}
