/*
 * Popup that lets the user pick one of four repair states and highlights the current one. Clicking
 * a row dismisses the popup and passes the matching TYPE_ constant to the listener. Clicking does
 * not recolor the rows, so the caller applies the highlight through changeSelectTextColor. The
 * popup spans the screen width and slides down from above on show, then back up on dismiss.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.app.config.R;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.util.DensityUtils;
import com.evlalio.cjl.util.ScreenUtils;

import razerdp.basepopup.BasePopupWindow;

public class RepairStatePopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * These values go to OnSelectStateChangeListener and are accepted by changeSelectTextColor;
     * TYPE_ALL (0) is the all option.
     */
    public static final int TYPE_REPAIR = 1;//维修中
    public static final int TYPE_CLEARING = 2;//待结算
    public static final int TYPE_LEAVE_FACTORY = 3;//离厂
    public static final int TYPE_ALL = 0;//所有
    private OnSelectStateChangeListener listener;
    private final TextView allText;
    private final TextView repairText;
    private final TextView clearingText;
    private final TextView leaveFactoryText;

    public RepairStatePopup(Context context) {
        super(context);
        setBackPressEnable(false);
        setWidth(ScreenUtils.getScreenWidth(context));
        setAlignBackground(true);

        // Clicks are taken on the cl_* rows, while colors are set on the separate tv_* labels. All
        // four rows share onClick, which tells them apart by view id.
        findViewById(R.id.cl_all).setOnClickListener(this);
        findViewById(R.id.cl_repair).setOnClickListener(this);
        findViewById(R.id.cl_clearing).setOnClickListener(this);
        findViewById(R.id.cl_leave_factory).setOnClickListener(this);

        // These lookups succeed right after super(context) because the base class obtains the
        // content view from onCreateContentView while it is constructed.
        allText = (TextView) findViewById(R.id.tv_all);
        repairText = (TextView) findViewById(R.id.tv_repair);
        clearingText = (TextView) findViewById(R.id.tv_clearing);
        leaveFactoryText = (TextView) findViewById(R.id.tv_leave_factory);
    }

    @Override
    public View onCreateContentView() {
        // This layout must contain every cl_* row and tv_* label looked up in the constructor.
        return createPopupById(R.layout.dialog_repair_state);
    }

    /**
     * Exactly one label gets colorMenuSelect and the other three get colorLabel; for example,
     * TYPE_CLEARING (2) highlights only clearingText. Any value outside 0 to 3 leaves all colors
     * as they were.
     */
    public void changeSelectTextColor(int selectType) {
        switch (selectType) {
            case TYPE_ALL:
                allText.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorMenuSelect));
                repairText.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
                clearingText.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
                leaveFactoryText.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
                break;
            case TYPE_REPAIR:
                allText.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
                repairText.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorMenuSelect));
                clearingText.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
                leaveFactoryText.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
                break;
            case TYPE_CLEARING:
                allText.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
                repairText.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
                clearingText.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorMenuSelect));
                leaveFactoryText.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
                break;
            case TYPE_LEAVE_FACTORY:
                allText.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
                repairText.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
                clearingText.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
                leaveFactoryText.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorMenuSelect));
                break;
            default:
                break;
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Starts 350dp above its final place and slides down over 150ms. The overshoot
        // interpolator with tension 1 carries it slightly past the end before it settles.
        TranslateAnimation showAnimation = new TranslateAnimation(0, 0,
                -DensityUtils.dipToPx(getContext(), 350), 0);
        showAnimation.setDuration(150);
        showAnimation.setInterpolator(new OvershootInterpolator(1));
        return showAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirrors the show animation: moves from its place to 350dp above over 150ms, using an
        // overshoot interpolator with tension -4.
        TranslateAnimation shownAnimation = new TranslateAnimation(0, 0,
                0, -DensityUtils.dipToPx(getContext(), 350));
        shownAnimation.setDuration(150);
        shownAnimation.setInterpolator(new OvershootInterpolator(-4));
        return shownAnimation;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the listener runs, on every click, including ids that match no case.
        dismiss();
        switch (v.getId()) {
            case R.id.cl_all:
                if (listener != null) {
                    listener.onSelectChange(TYPE_ALL);
                }
                break;
            case R.id.cl_repair:
                if (listener != null) {
                    listener.onSelectChange(TYPE_REPAIR);
                }
                break;
            case R.id.cl_clearing:
                if (listener != null) {
                    listener.onSelectChange(TYPE_CLEARING);
                }
                break;
            case R.id.cl_leave_factory:
                if (listener != null) {
                    listener.onSelectChange(TYPE_LEAVE_FACTORY);
                }
                break;
            default:
                break;
        }
    }

    public void setOnSelectStateChangeListener(OnSelectStateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSelectStateChangeListener {
        void onSelectChange(int type);
    }

}
