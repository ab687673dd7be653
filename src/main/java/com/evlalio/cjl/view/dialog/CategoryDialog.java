/*
 * Bottom sheet that offers three category choices. It is built once in the constructor, so the
 * same dialog can be shown again and again. Tapping a row dismisses the sheet and reports that
 * row's code to the registered listener, while the cancel row only cancels. setText fills the
 * three row labels and works before or after show, since the TextViews are looked up during
 * construction.
 */
package com.evlalio.cjl.view.dialog;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.config.R;
import com.evlalio.cjl.util.ScreenUtils;

public class CategoryDialog {

    private Activity activity;
    private CategoryConfirmListener confirmListener;
    private CustomDialog dialog;

    /**
     * Codes passed to onConfirmClick: the third-level row reports 0, the first-level row 1 and the
     * second-level row 2. Listeners should compare against these constants rather than read the
     * value as a level number.
     */
    public static final int THIRD_CATEGORY = 0;// 三级分类
    public static final int SECOND_CATEGORY = 2;// 二级分类
    public static final int FIRST_CATEGORY = 1;// 一级分类

    TextView firstText;
    TextView secondText;
    TextView thirdText;

    public CategoryDialog(Activity activity) {
        this.activity = activity;
        // Full screen width and wrap-content height, placed at the bottom with the
        // bottomPushDialog style.
        dialog = new CustomDialog(activity, R.style.bottomPushDialog, R.layout.dialog_manage_category,
                ScreenUtils.getScreenWidth(this.activity), LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        ConstraintLayout clCancel = (ConstraintLayout) dialog.findViewById(R.id.cl_cancel);
        ConstraintLayout clThird = (ConstraintLayout) dialog.findViewById(R.id.cl_third_category);
        ConstraintLayout clSecond = (ConstraintLayout) dialog.findViewById(R.id.cl_second_category);
        ConstraintLayout clFirst = (ConstraintLayout) dialog.findViewById(R.id.cl_first_category);
        firstText = (TextView) dialog.findViewById(R.id.tvFirst);
        secondText = (TextView) dialog.findViewById(R.id.tvSecond);
        thirdText = (TextView) dialog.findViewById(R.id.tvThird);
        clCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // The listener is read at click time, so it may be set after the constructor; with none
        // set, the tap just closes the dialog.
        clThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirmClick(THIRD_CATEGORY);
                }
            }
        });
        clSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirmClick(SECOND_CATEGORY);
                }
            }
        });
        clFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirmClick(FIRST_CATEGORY);
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }

    /**
     * The arguments map in order to the first, second and third row labels.
     */
    public void setText(String first, String second, String three) {
        firstText.setText(first);
        secondText.setText(second);
        thirdText.setText(three);
    }

    public void setOnConfirmClickListener(CategoryConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * The dialog is created in the constructor, so this cancels the same dialog that show
     * displays.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface CategoryConfirmListener {
        void onConfirmClick(int type);
    }
}
