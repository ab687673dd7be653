/*
 * Finds the EnhanceEditText and the length TextView in a SkillActivity's view tree and assigns
 * them to its et_skill_set and tvTextLength fields. The one-argument constructor searches the
 * activity's window decor view. unbind sets both fields back to null.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;
import com.evlalio.cjl.view.EnhanceEditText;

public class SkillActivity_ViewBinding implements Unbinder {
    private SkillActivity target;

    @UiThread
    public SkillActivity_ViewBinding(SkillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SkillActivity_ViewBinding(SkillActivity target, View source) {
        this.target = target;

        target.et_skill_set = Utils.findRequiredViewAsType(source, R.id.et_user_skill_set, "field 'et_skill_set'", EnhanceEditText.class);
        target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.textLenth, "field 'tvTextLength'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkillActivity target = this.target;
        // Once the first unbind has cleared the target, calling it again throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_skill_set = null;
        target.tvTextLength = null;
    }
}
