/*
 * Connects twenty-four views of the enterprise-detail form to fields of a
 * WriteEnterpriseDetailActivity, and disconnects them again. Construction looks up each id under a
 * root view, which by default is the activity window's decor view, and stores the typed view
 * straight into the activity's field. The layout must therefore be in place when the constructor
 * runs. unbind drops the stored activity, sets every one of those fields back to null, and works
 * only once.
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

import com.app.config.R;
import com.evlalio.cjl.view.EnhanceEditText;

public class WriteEnterpriseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, after which it is null; that null is how a repeated
   * unbind is detected.
   */
  private WriteEnterpriseDetailActivity target;

  @UiThread
  public WriteEnterpriseDetailActivity_ViewBinding(WriteEnterpriseDetailActivity target) {
    // With the decor view as root, ids are searched across the whole window, so this constructor
    // only succeeds after the content layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteEnterpriseDetailActivity_ViewBinding(WriteEnterpriseDetailActivity target,
      View source) {
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class. If the id is
    // absent or the view is of another type, ButterKnife's Utils throws IllegalStateException
    // naming the field from the description string, so one missing view stops the whole binding.
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EnhanceEditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.clAddressInfo = Utils.findRequiredViewAsType(source, R.id.cl_address_info, "field 'clAddressInfo'", ConstraintLayout.class);
    target.etBusinessPhone = Utils.findRequiredViewAsType(source, R.id.et_business_phone, "field 'etBusinessPhone'", EnhanceEditText.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.clCategoryInfo = Utils.findRequiredViewAsType(source, R.id.cl_category_info, "field 'clCategoryInfo'", ConstraintLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.clTypeInfo = Utils.findRequiredViewAsType(source, R.id.cl_type_info, "field 'clTypeInfo'", ConstraintLayout.class);
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", TextView.class);
    // The description string repeats the field name exactly as declared, underscore form included,
    // so an error names tv_brand as written.
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.clLogoInfo = Utils.findRequiredViewAsType(source, R.id.cl_logo_info, "field 'clLogoInfo'", ConstraintLayout.class);
    target.tvPicIntro = Utils.findRequiredViewAsType(source, R.id.tv_pic_intro, "field 'tvPicIntro'", TextView.class);
    target.ivPicIntro = Utils.findRequiredViewAsType(source, R.id.iv_pic_intro, "field 'ivPicIntro'", ImageView.class);
    target.tvPicIntroNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_intro_num, "field 'tvPicIntroNum'", TextView.class);
    target.clPicIntroInfo = Utils.findRequiredViewAsType(source, R.id.cl_pic_intro_info, "field 'clPicIntroInfo'", ConstraintLayout.class);
    target.cl_brand = Utils.findRequiredViewAsType(source, R.id.cl_brand, "field 'cl_brand'", ConstraintLayout.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
    target.cl_address_city = Utils.findRequiredViewAsType(source, R.id.cl_address_city, "field 'cl_address_city'", ConstraintLayout.class);
    target.clIntroInfo = Utils.findRequiredViewAsType(source, R.id.cl_intro_info, "field 'clIntroInfo'", ConstraintLayout.class);
    target.tvAddressCity = Utils.findRequiredViewAsType(source, R.id.tv_address_city, "field 'tvAddressCity'", TextView.class);
    target.clBusinessPhoneInfo = Utils.findRequiredViewAsType(source, R.id.cl_business_phone_info, "field 'clBusinessPhoneInfo'", ConstraintLayout.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.tvBrandNum = Utils.findRequiredViewAsType(source, R.id.tv_brand_num, "field 'tvBrandNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteEnterpriseDetailActivity target = this.target;
    // Throwing here keeps the clearing steps below from running against a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the activity reference means this binding object no longer keeps the activity
    // reachable.
    this.target = null;

    // Every bound field is reset, so the activity stops holding the view tree, and any code
    // reading these fields after unbind sees null.
    target.etIntro = null;
    target.tvAddress = null;
    target.clAddressInfo = null;
    target.etBusinessPhone = null;
    target.tvCategory = null;
    target.clCategoryInfo = null;
    target.tvType = null;
    target.clTypeInfo = null;
    target.tvLogo = null;
    target.tv_brand = null;
    target.ivLogo = null;
    target.clLogoInfo = null;
    target.tvPicIntro = null;
    target.ivPicIntro = null;
    target.tvPicIntroNum = null;
    target.clPicIntroInfo = null;
    target.cl_brand = null;
    target.btSubmit = null;
    target.cl_address_city = null;
    target.clIntroInfo = null;
    target.tvAddressCity = null;
    target.clBusinessPhoneInfo = null;
    target.ivBrand = null;
    target.tvBrandNum = null;
  }
}
