/*
 * Links ComplainDetailActivity's annotated view fields to the views in its layout, and clears them
 * again. The one-argument constructor searches the window's decor view; the two-argument one looks
 * up each id under the given source view, and findRequiredViewAsType fails if an id is absent or
 * the view is not of the expected class. unbind nulls every bound field and works only once per
 * binding.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class ComplainDetailActivity_ViewBinding implements Unbinder {

    private ComplainDetailActivity target;

    @UiThread
    public ComplainDetailActivity_ViewBinding(ComplainDetailActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's
        // content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComplainDetailActivity_ViewBinding(ComplainDetailActivity target, View source) {
        // The target is kept so that unbind knows which activity's fields to clear.
        this.target = target;
        // Field names do not always match their ids. R.id.complain_point fills tv_compalin_title,
        // R.id.litigation_title fills tv_complain_request, and R.id.complain_event_point fills
        // tv_complain_category, so a layout change must keep these ids.
        target.tvComplainant = Utils.findRequiredViewAsType(source, R.id.complainant, "field 'tvComplainant'", TextView.class);
        target.img_complain_pic = Utils.findRequiredViewAsType(source, R.id.complain_pic, "field 'img_complain_pic'", ImageView.class);
        target.tv_complain_time = Utils.findRequiredViewAsType(source, R.id.complain_time, "field 'tv_complain_time'", TextView.class);
        target.tv_compalin_title = Utils.findRequiredViewAsType(source, R.id.complain_point, "field 'tv_compalin_title'", TextView.class);
        target.tv_complain_request = Utils.findRequiredViewAsType(source, R.id.litigation_title, "field 'tv_complain_request'", TextView.class);
        target.tv_complain_category = Utils.findRequiredViewAsType(source, R.id.complain_event_point, "field 'tv_complain_category'", TextView.class);
        target.tv_complain_msg = Utils.findRequiredViewAsType(source, R.id.complain_msg, "field 'tv_complain_msg'", TextView.class);
        target.img_pic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'img_pic1'", ImageView.class);
        target.img_pic2 = Utils.findRequiredViewAsType(source, R.id.pic2, "field 'img_pic2'", ImageView.class);
        target.img_pic3 = Utils.findRequiredViewAsType(source, R.id.pic3, "field 'img_pic3'", ImageView.class);
        target.tv_answerer = Utils.findRequiredViewAsType(source, R.id.answerer, "field 'tv_answerer'", TextView.class);
        target.tv_answer_time = Utils.findRequiredViewAsType(source, R.id.answer_time, "field 'tv_answer_time'", TextView.class);
        target.img_answer_pic = Utils.findRequiredViewAsType(source, R.id.answer_pic, "field 'img_answer_pic'", ImageView.class);
        target.tv_answer_msg = Utils.findRequiredViewAsType(source, R.id.answer_msg, "field 'tv_answer_msg'", TextView.class);
        // answer_root must be a ConstraintLayout, because fillDetail toggles the whole answer
        // section through this field.
        target.answer_layout = Utils.findRequiredViewAsType(source, R.id.answer_root, "field 'answer_layout'", ConstraintLayout.class);
        target.tv_complain_status = Utils.findRequiredViewAsType(source, R.id.complain_status, "field 'tv_complain_status'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplainDetailActivity target = this.target;
        // A second call throws, because the first call clears the stored target on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no references to its views, so a later use of any of these
        // fields throws NullPointerException.
        target.tvComplainant = null;
        target.img_complain_pic = null;
        target.tv_complain_time = null;
        target.tv_compalin_title = null;
        target.tv_complain_request = null;
        target.tv_complain_category = null;
        target.tv_complain_msg = null;
        target.img_pic1 = null;
        target.img_pic2 = null;
        target.img_pic3 = null;

        target.tv_answerer = null;
        target.tv_answer_time = null;
        target.img_answer_pic = null;
        target.tv_answer_msg = null;
        target.answer_layout = null;
        target.tv_complain_status = null;
    }
}
