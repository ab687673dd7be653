// Stands in for Android-PickerView 4.1.x (com.bigkoo.pickerview): view.BasePickerView.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

/**
 * The picker's panel, shown at the bottom of the decor view over a dimmed layer: the caller's layout
 * (from setLayoutRes, handed to its CustomListener) or a bar with 取消/确定 above the wheels. Wheels are
 * the layout's WheelViews with the given id names; missing ones are added in a row below it.
 */
public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final View content;
    private final FrameLayout root;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        root = new FrameLayout(context);
        root.setBackgroundColor(0x60000000);
        root.setOnClickListener(v -> dismiss());
        if (options.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(options.layoutRes, root, false);
        } else {
            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(context);
            bar.addView(button(context, "取消", v -> dismiss()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(button(context, "确定", v -> {
                returnData();
                dismiss();
            }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            panel.addView(bar);
            content = panel;
        }
        content.setClickable(true);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static TextView button(Context context, String text, View.OnClickListener click) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 30, 0, 30);
        button.setOnClickListener(click);
        return button;
    }

    protected WheelView[] findWheels(String... idNames) {
        WheelView[] wheels = new WheelView[idNames.length];
        LinearLayout row = null;
        Context context = options.context;
        for (int i = 0; i < idNames.length; i++) {
            int id = context.getResources().getIdentifier(idNames[i], "id", context.getPackageName());
            View found = id == 0 ? null : content.findViewById(id);
            if (found instanceof WheelView) {
                wheels[i] = (WheelView) found;
            } else {
                if (row == null) {
                    row = new LinearLayout(context);
                    ((ViewGroup) content).addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                wheels[i] = new WheelView(context);
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            wheels[i].setStyle(options.textSizeContent, options.lineSpacingMultiplier, options.textColorCenter, options.dividerColor);
        }
        return wheels;
    }

    protected void customize() {
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
    }

    public abstract void returnData();

    public void show() {
        if (root.getParent() != null) {
            return;
        }
        ViewGroup decor = options.decorView;
        if (decor == null) {
            Context c = options.context;
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            decor = ((Activity) c).findViewById(android.R.id.content);
        }
        // The panel appears and goes at once here, where the library slides it up from the bottom
        // on show and back down on dismiss.
        decor.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
