/*
 * Binds UpdatePasswordActivity's annotated view fields to the views with matching ids and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, so the
 * content layout must already be set. Each lookup throws when its id is missing or has another
 * type, and the message names the field. A second unbind throws IllegalStateException.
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

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks bindings as cleared.
     */
    private UpdatePasswordActivity target;

    @UiThread
    public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
        // Delegates with the decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target, View source) {
        this.target = target;

        target.et_Phone_Num = Utils.findRequiredViewAsType(source,R.id.et_phone_number, "field 'et_Phone_Num'", EnhanceEditText.class);
        // The verification-code field is looked up by R.id.et_account.
        target.et_Verify_Code = Utils.findRequiredViewAsType(source,R.id.et_account, "field 'et_Verify_Code'", EnhanceEditText.class);
        target.tvGetMsgCode = Utils.findRequiredViewAsType(source,R.id.tv_get_msg_code, "field 'tvGetMsgCode'", TextView.class);
        target.et_password = Utils.findRequiredViewAsType(source,R.id.et_password, "field 'et_password'", EnhanceEditText.class);
        target.btn_submit = Utils.findRequiredViewAsType(source,R.id.bt_submit, "field 'btn_submit'", Button.class);
        target.tv_success = Utils.findRequiredViewAsType(source,R.id.tv_success, "field 'tv_success'", TextView.class);
        target.img_ok = Utils.findRequiredViewAsType(source,R.id.img_ok, "field 'img_ok'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        UpdatePasswordActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field releases the activity's references to its layout.
        target.et_Phone_Num = null;
        target.et_Verify_Code= null;
        target.tvGetMsgCode= null;
        target.et_password= null;
        target.btn_submit= null;
        target.tv_success= null;
        target.img_ok= null;
    }
}
