/*
 * Gives bottom-bar tabs centred text; their word, icon and selected colours come from the layout
 * attributes.
 */
package com.evlalio.cjl.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A tab of the main screen's bottom bar: its word and icon (android:text, android:drawableTop)
 * come from the layout, and the selected tab takes the selected state of its colour lists.
 */
public class ButtomMenuWithBadge extends AppCompatTextView {

    public ButtomMenuWithBadge(Context context) {
        // Passing null attributes builds the tab with default styling only.
        this(context, null);
    }

    public ButtomMenuWithBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
