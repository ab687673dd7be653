/*
 * A mutable holder for a single menuWay string, set by the constructor and replaceable through its
 * setter.
 */
package com.evlalio.cjl.account.b;

public class MenuWayHolder {
    private String menuWay;

    public MenuWayHolder(String menuWay) {
        this.menuWay = menuWay;
    }

    public String getMenuWay() {
        return menuWay;
    }

    public void setMenuWay(String menuWay) {
        this.menuWay = menuWay;
    }
}
