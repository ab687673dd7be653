/*
 * Links the activity's @BindView fields to their views. The constructor looks up each id under the
 * source view, casts it to the field's type and assigns it to the activity's package-private
 * field. unbind() clears them all.
 */
package com.evlalio.cjl.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;
import com.evlalio.cjl.view.EnhanceEditText;

public class EditFixProjectActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind() nulls it so a second unbind can be detected.
     */
    private EditFixProjectActivity target;

    @UiThread
    public EditFixProjectActivity_ViewBinding(EditFixProjectActivity target) {
        // With no source given, lookups search the window's decor view, which holds the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditFixProjectActivity_ViewBinding(EditFixProjectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted field name goes into that message.
        target.tv_project_style = Utils.findRequiredViewAsType(source, R.id.tv_project_style, "field 'tv_project_style'", TextView.class);
        target.et_project_name = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'et_project_name'", EnhanceEditText.class);
        target.et_time_price = Utils.findRequiredViewAsType(source, R.id.et_time_price, "field 'et_time_price'", EnhanceEditText.class);
        target.et_work_time = Utils.findRequiredViewAsType(source, R.id.et_work_time, "field 'et_work_time'", EnhanceEditText.class);
        target.etRemarkInfo = Utils.findRequiredViewAsType(source, R.id.et_remark_info, "field 'etRemarkInfo'", EnhanceEditText.class);
        target.et_project_num = Utils.findRequiredViewAsType(source, R.id.et_project_num, "field 'et_project_num'", EnhanceEditText.class);
        target.clProjectStyle = Utils.findRequiredViewAsType(source, R.id.cl_project_style, "field 'clProjectStyle'", ConstraintLayout.class);
        target.clProjectNum = Utils.findRequiredViewAsType(source, R.id.cl_project_num, "field 'clProjectNum'", ConstraintLayout.class);
        target.clProjectName = Utils.findRequiredViewAsType(source, R.id.cl_project_name, "field 'clProjectName'", ConstraintLayout.class);
        target.clWorkTime = Utils.findRequiredViewAsType(source, R.id.cl_work_time, "field 'clWorkTime'", ConstraintLayout.class);
        target.clTimePrice = Utils.findRequiredViewAsType(source, R.id.cl_time_price, "field 'clTimePrice'", ConstraintLayout.class);
        target.clRemark = Utils.findRequiredViewAsType(source, R.id.cl_remark, "field 'clRemark'", ConstraintLayout.class);
        target.clRemarkInfo = Utils.findRequiredViewAsType(source, R.id.cl_remark_info, "field 'clRemarkInfo'", ConstraintLayout.class);
        target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
        target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditFixProjectActivity target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder drops its reference before clearing the fields, so it never holds the
        // activity afterwards.
        this.target = null;

        // Clearing each view field lets the views be collected even if the activity outlives its
        // layout.
        target.tv_project_style = null;
        target.et_project_name = null;
        target.et_time_price = null;
        target.et_work_time = null;
        target.etRemarkInfo = null;
        target.et_project_num = null;
        target.clProjectStyle = null;
        target.clProjectNum = null;
        target.clProjectName = null;
        target.clWorkTime = null;
        target.clTimePrice = null;
        target.clRemark = null;
        target.clRemarkInfo = null;
        target.bt_submit = null;
        target.tvTextLength = null;
    }
}
