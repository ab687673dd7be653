/*
 * Activity subclass whose content layout id is 0, so it supplies no content layout.
 */
package com.evlalio.cjl.placeholder;

import com.evlalio.cjl.base.DialogBaseActivity;

/**
 * 占位用类
 */

public class PlaceholderComponent extends DialogBaseActivity {
    @Override
    protected int getContentLayoutId() {
        return 0;
    }
}
