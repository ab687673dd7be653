/*
 * Callbacks of AllAngleExpandableButton; its code passes onButtonClicked only sub-button indexes.
 */
package com.evlalio.cjl.view.menu;

/**
 * Events of AllAngleExpandableButton. Index 0 is the main button; the sub-buttons are 1, 2, ...
 */
public interface ButtonEventListener {

    void onButtonClicked(int index);

    void onExpand();

    void onCollapse();
}
