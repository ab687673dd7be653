package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.app.config.R;

import razerdp.a.c;

/**
 * A top-gravity popup with nothing but its layout.
 */
public class BlankPopup extends c {
    public BlankPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.TOP);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_nothing);
    }
}
