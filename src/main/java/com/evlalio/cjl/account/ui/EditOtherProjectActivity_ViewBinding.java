/*
 * Binds the seven widgets of the project-editing layout into EditOtherProjectActivity's fields and
 * releases them again. Construction finds each view by id under the given root, or under the
 * window's decor view when only the activity is passed, and stores the typed view straight into
 * the target's field. unbind nulls the same fields, and a binding can be unbound only once.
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

public class EditOtherProjectActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind checks it for null to detect a second call.
     */
    private EditOtherProjectActivity target;

    @UiThread
    public EditOtherProjectActivity_ViewBinding(EditOtherProjectActivity target) {
        // The lookups start at the whole window, so the activity's content view must already be
        // set or every lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditOtherProjectActivity_ViewBinding(EditOtherProjectActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted field name appears in that error.
        target.etProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'etProjectName'", EnhanceEditText.class);
        target.clProjectName = Utils.findRequiredViewAsType(source, R.id.cl_project_name, "field 'clProjectName'", ConstraintLayout.class);
        target.clRemark = Utils.findRequiredViewAsType(source, R.id.cl_remark, "field 'clRemark'", ConstraintLayout.class);
        target.etRemarkInfo = Utils.findRequiredViewAsType(source, R.id.et_remark_info, "field 'etRemarkInfo'", EnhanceEditText.class);
        target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
        target.clRemarkInfo = Utils.findRequiredViewAsType(source, R.id.cl_remark_info, "field 'clRemarkInfo'", ConstraintLayout.class);
        target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditOtherProjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated unbind throws instead of running
        // again.
        this.target = null;

        target.etProjectName = null;
        target.clProjectName = null;
        target.clRemark = null;
        target.etRemarkInfo = null;
        target.tvTextLength = null;
        target.clRemarkInfo = null;
        target.bt_submit = null;
    }
}
