/*
 * A mutable holder for one state string, given at construction and replaceable later through
 * setState.
 */
package com.evlalio.cjl.account.b;

public class StateHolder {
    private String state;

    public StateHolder(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
