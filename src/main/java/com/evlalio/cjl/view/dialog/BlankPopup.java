/*
 * A popup anchored to the top of the screen whose content is the dialog_nothing layout, with no
 * listeners or state of its own.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.app.config.R;

import razerdp.basepopup.BasePopupWindow;

public class BlankPopup extends BasePopupWindow {
    public BlankPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.TOP);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_nothing);
    }
}
