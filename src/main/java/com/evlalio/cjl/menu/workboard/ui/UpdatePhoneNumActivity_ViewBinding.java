/*
 * Binds the six annotated views of UpdatePhoneNumActivity to their layout ids and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches the given root. Each lookup fails at once if the id is absent or the
 * view has a different type.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;
import com.evlalio.cjl.view.EnhanceEditText;

public class UpdatePhoneNumActivity_ViewBinding implements Unbinder {
    private UpdatePhoneNumActivity target;

    @UiThread
    public UpdatePhoneNumActivity_ViewBinding(UpdatePhoneNumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePhoneNumActivity_ViewBinding(UpdatePhoneNumActivity target, View source) {
        this.target = target;

        target.tv_Success = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tv_Success'", TextView.class);
        target.img_ok = Utils.findRequiredViewAsType(source, R.id.img_ok, "field 'img_ok'", ImageView.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btn_submit'", Button.class);
        target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EnhanceEditText.class);
        target.et_msg_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_msg_code'", EnhanceEditText.class);
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_msg_code, "field 'tvGetCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePhoneNumActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws; the activity's view
        // fields are then nulled so the binding no longer holds them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_Success = null;
        target.img_ok = null;
        target.btn_submit = null;
        target.et_phone_num = null;
        target.et_msg_code = null;
        target.tvGetCode = null;
    }
}
