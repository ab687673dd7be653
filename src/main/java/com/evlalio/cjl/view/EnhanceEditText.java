/*
 * An AppCompatEditText with no added behaviour. Its three constructors only pass their arguments
 * to the superclass.
 */
package com.evlalio.cjl.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class EnhanceEditText extends AppCompatEditText {
    public EnhanceEditText(Context context) {
        super(context);
    }

    public EnhanceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhanceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
