/*
 * Fills the annotated TextView fields of MoreInfoActivity with views found by id in a given root
 * view, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup fails with a message naming the field when a view is
 * missing or has the wrong type. A second unbind throws.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class MoreInfoActivity_ViewBinding implements Unbinder {
  private MoreInfoActivity target;

  @UiThread
  public MoreInfoActivity_ViewBinding(MoreInfoActivity target) {
    // Passes the decor view as the root, so every id below must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreInfoActivity_ViewBinding(MoreInfoActivity target, View source) {
    this.target = target;

    // The string only names the field in the exception thrown when the id is absent or the view is
    // not a TextView.
    target.tvGraduationNum = Utils.findRequiredViewAsType(source, R.id.graduation_num, "field 'tvGraduationNum'", TextView.class);
    target.tvGraduationNumSelect = Utils.findRequiredViewAsType(source, R.id.graduation_Number_select, "field 'tvGraduationNumSelect'", TextView.class);
    target.tvWorkYears = Utils.findRequiredViewAsType(source, R.id.workerYears, "field 'tvWorkYears'", TextView.class);
    target.tvWorkAgeSelect = Utils.findRequiredViewAsType(source, R.id.work_age_select, "field 'tvWorkAgeSelect'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'tvEmail'", TextView.class);
    target.tvEmailSelect = Utils.findRequiredViewAsType(source, R.id.email_address_select, "field 'tvEmailSelect'", TextView.class);
    target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.birth, "field 'tvBirthDay'", TextView.class);
    target.tvSelectBirth = Utils.findRequiredViewAsType(source, R.id.birth_select, "field 'tvSelectBirth'", TextView.class);
    target.tvSkills = Utils.findRequiredViewAsType(source, R.id.skill, "field 'tvSkills'", TextView.class);
    target.tvSkillSelect = Utils.findRequiredViewAsType(source, R.id.skills_select, "field 'tvSkillSelect'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'tvIntroduction'", TextView.class);
    target.tvIntroductionSelect = Utils.findRequiredViewAsType(source, R.id.introduction_select, "field 'tvIntroductionSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreInfoActivity target = this.target;
    // Target is cleared before the fields, so a repeated unbind reaches this check and throws
    // instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be freed once the bindings are released.
    target.tvGraduationNum = null;
    target.tvGraduationNumSelect = null;
    target.tvWorkYears = null;
    target.tvWorkAgeSelect = null;
    target.tvEmail = null;
    target.tvEmailSelect = null;
    target.tvBirthDay = null;
    target.tvSelectBirth = null;
    target.tvSkills = null;
    target.tvSkillSelect = null;
    target.tvIntroduction = null;
    target.tvIntroductionSelect = null;
  }
}
