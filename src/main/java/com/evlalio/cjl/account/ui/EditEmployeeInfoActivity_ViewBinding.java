/*
 * Finds the 32 views of EditEmployeeInfoActivity by id, writes them into its fields, and sets the
 * same 32 fields back to null on unbind. Each lookup goes through ButterKnife's Utils, which
 * throws if the id is missing from the layout or, for typed lookups, if the view has another
 * class. Renaming an id, removing a view or changing a widget type in the layout therefore needs a
 * matching change here. Most value views, such as the EnhanceEditText, TextView and ShSwitchView
 * fields, sit beside a ConstraintLayout field with a matching cl-prefixed name.
 */
package com.evlalio.cjl.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.app.config.R;
import com.evlalio.cjl.view.EnhanceEditText;

public class EditEmployeeInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first thing in unbind; a null target marks the bindings
     * as already released.
     */
    private EditEmployeeInfoActivity target;

    @UiThread
    public EditEmployeeInfoActivity_ViewBinding(EditEmployeeInfoActivity target) {
        // The decor view is the root of the whole window, so every id below is searched across the
        // full activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditEmployeeInfoActivity_ViewBinding(EditEmployeeInfoActivity target, View source) {
        this.target = target;

        // Name and phone come first: the name is an EnhanceEditText, while phone, work type,
        // brand, skill, birthday and introduction are TextViews, each paired with its row layout.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EnhanceEditText.class);
        target.clName = Utils.findRequiredViewAsType(source, R.id.cl_name, "field 'clName'", ConstraintLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.clPhone = Utils.findRequiredViewAsType(source, R.id.cl_phone, "field 'clPhone'", ConstraintLayout.class);
        target.tvWorkType = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tvWorkType'", TextView.class);
        target.clWorkType = Utils.findRequiredViewAsType(source, R.id.cl_work_type, "field 'clWorkType'", ConstraintLayout.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        target.clBrand = Utils.findRequiredViewAsType(source, R.id.cl_brand, "field 'clBrand'", ConstraintLayout.class);
        target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
        target.clSkill = Utils.findRequiredViewAsType(source, R.id.cl_skill, "field 'clSkill'", ConstraintLayout.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.clBirthday = Utils.findRequiredViewAsType(source, R.id.cl_birthday, "field 'clBirthday'", ConstraintLayout.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        target.clIntroduce = Utils.findRequiredViewAsType(source, R.id.cl_introduce, "field 'clIntroduce'", ConstraintLayout.class);
        // findRequiredView has no type check, so the view field is a plain View and any widget
        // class with id view fits.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        // Three ShSwitchView toggles, for receive, dispatch and system, each bound together with
        // its row layout.
        target.svReceive = Utils.findRequiredViewAsType(source, R.id.sv_receive, "field 'svReceive'", ShSwitchView.class);
        target.clReceive = Utils.findRequiredViewAsType(source, R.id.cl_receive, "field 'clReceive'", ConstraintLayout.class);
        target.svDispatch = Utils.findRequiredViewAsType(source, R.id.sv_dispatch, "field 'svDispatch'", ShSwitchView.class);
        target.clDispatch = Utils.findRequiredViewAsType(source, R.id.cl_dispatch, "field 'clDispatch'", ConstraintLayout.class);
        target.svSystem = Utils.findRequiredViewAsType(source, R.id.sv_system, "field 'svSystem'", ShSwitchView.class);
        target.clSystem = Utils.findRequiredViewAsType(source, R.id.cl_system, "field 'clSystem'", ConstraintLayout.class);
        // Username and the two password EditTexts, each with its row, followed by the clSystemUser
        // and clSystemMain layouts that contain no single value view here.
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EnhanceEditText.class);
        target.clUsername = Utils.findRequiredViewAsType(source, R.id.cl_username, "field 'clUsername'", ConstraintLayout.class);
        target.etUserpsw = Utils.findRequiredViewAsType(source, R.id.et_userpsw, "field 'etUserpsw'", EnhanceEditText.class);
        target.clUserpsw = Utils.findRequiredViewAsType(source, R.id.cl_userpsw, "field 'clUserpsw'", ConstraintLayout.class);
        target.etUserpsw2 = Utils.findRequiredViewAsType(source, R.id.et_userpsw2, "field 'etUserpsw2'", EnhanceEditText.class);
        target.clUserpsw2 = Utils.findRequiredViewAsType(source, R.id.cl_userpsw2, "field 'clUserpsw2'", ConstraintLayout.class);
        target.clSystemUser = Utils.findRequiredViewAsType(source, R.id.cl_system_user, "field 'clSystemUser'", ConstraintLayout.class);
        target.clSystemMain = Utils.findRequiredViewAsType(source, R.id.cl_system_main, "field 'clSystemMain'", ConstraintLayout.class);
        // These three fields use underscore names that match their ids; renaming one means
        // changing both its assignment here and its reset in unbind.
        target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
        target.tv_work_num = Utils.findRequiredViewAsType(source, R.id.tv_work_num, "field 'tv_work_num'", TextView.class);
        target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditEmployeeInfoActivity target = this.target;
        // Guards against a second unbind: target is already null after the first call, so this
        // throws instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this runs, activity code that reads any of these 32 fields gets null, so view
        // access must not happen once bindings are released.
        target.etName = null;
        target.clName = null;
        target.tvPhone = null;
        target.clPhone = null;
        target.tvWorkType = null;
        target.clWorkType = null;
        target.tvBrand = null;
        target.clBrand = null;
        target.tvSkill = null;
        target.clSkill = null;
        target.tvBirthday = null;
        target.clBirthday = null;
        target.tvIntroduce = null;
        target.clIntroduce = null;
        target.view = null;
        target.svReceive = null;
        target.clReceive = null;
        target.svDispatch = null;
        target.clDispatch = null;
        target.svSystem = null;
        target.clSystem = null;
        target.etUsername = null;
        target.clUsername = null;
        target.etUserpsw = null;
        target.clUserpsw = null;
        target.etUserpsw2 = null;
        target.clUserpsw2 = null;
        target.clSystemUser = null;
        target.clSystemMain = null;
        target.bt_submit = null;
        target.tv_work_num = null;
        target.iv_phone = null;
    }
}
