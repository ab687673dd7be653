/*
 * Connects EmployeeIntroduceActivity's editor, length counter and container to the matching fields
 * and nulls them on unbind. Each lookup must find a view of the stated class, or construction
 * fails with the field name in the message.
 */
package com.evlalio.cjl.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class EmployeeIntroduceActivity_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and cleared by unbind, which throws if it is called again.
     */
    private EmployeeIntroduceActivity target;

    @UiThread
    public EmployeeIntroduceActivity_ViewBinding(EmployeeIntroduceActivity target) {
        // Searches the whole window, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmployeeIntroduceActivity_ViewBinding(EmployeeIntroduceActivity target, View source) {
        this.target = target;
        target.etFeedbackContext = Utils.findRequiredViewAsType(source, R.id.et_feedback_context, "field 'etFeedbackContext'", EditText.class);
        target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
        target.clEdText = Utils.findRequiredViewAsType(source, R.id.cl_ed_text, "field 'clEdText'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmployeeIntroduceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a second unbind fails instead of repeating.
        this.target = null;

        target.etFeedbackContext = null;
        target.tvTextLength = null;
        target.clEdText = null;
    }
}
