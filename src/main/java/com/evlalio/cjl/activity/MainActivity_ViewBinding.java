/*
 * Binds MainActivity's annotated view fields to views found under a root view, and clears them
 * again on unbind.
 */
package com.evlalio.cjl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;
import com.evlalio.cjl.view.ButtomMenuWithBadge;
import com.evlalio.cjl.view.NoScrollViewPager;
import com.evlalio.cjl.view.menu.AllAngleExpandableButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another type, so a layout
    // that drops any of these ids fails at binding time.
    target.cvpMain = Utils.findRequiredViewAsType(source, R.id.cvp_main, "field 'cvpMain'", NoScrollViewPager.class);
    target.bmwbHome = Utils.findRequiredViewAsType(source, R.id.bmwb_home, "field 'bmwbHome'", ButtomMenuWithBadge.class);
    target.bmwbWorkBoard = Utils.findRequiredViewAsType(source, R.id.bmwb_work_board, "field 'bmwbWorkBoard'", ButtomMenuWithBadge.class);
    target.bmwbQueryFunction = Utils.findRequiredViewAsType(source, R.id.bmwb_query_function, "field 'bmwbQueryFunction'", ButtomMenuWithBadge.class);
    target.aebJoinCar = Utils.findRequiredViewAsType(source, R.id.aeb_join_car, "field 'aebJoinCar'", AllAngleExpandableButton.class);
    target.nv_menu = Utils.findRequiredViewAsType(source, R.id.nv_menu, "field 'nv_menu'", NavigationView.class);
    target.dl_menu = Utils.findRequiredViewAsType(source, R.id.dl_menu, "field 'dl_menu'", DrawerLayout.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null and must not be used.
    target.cvpMain = null;
    target.bmwbHome = null;
    target.bmwbWorkBoard = null;
    target.bmwbQueryFunction = null;
    target.aebJoinCar = null;
    target.nv_menu = null;
    target.dl_menu = null;
    target.iv_menu = null;
  }
}
