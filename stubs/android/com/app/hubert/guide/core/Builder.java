// Stands in for NewbieGuide (com.app.hubert.guide): core.Builder.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pages one after another over the activity, each as a dimmed layer with holes at its
 * highlighted views (circles) and its layout on top; a label is shown at most its show count of times
 * (counted in shared preferences) unless alwaysShow is set.
 */
public class Builder {
    private final Activity activity;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label;
    private int showCounts = 1;
    private boolean alwaysShow;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder setShowCounts(int count) {
        showCounts = count;
        return this;
    }

    public Builder alwaysShow(boolean b) {
        alwaysShow = b;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public void show() {
        SharedPreferences prefs = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        int shown = prefs.getInt(label, 0);
        if (pages.isEmpty() || !alwaysShow && shown >= showCounts) {
            return;
        }
        prefs.edit().putInt(label, shown + 1).apply();
        showPage(0);
    }

    private void showPage(final int index) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final GuidePage page = pages.get(index);
        final FrameLayout layer = new Layer(activity, page);
        final View.OnClickListener next = v -> {
            decor.removeView(layer);
            if (index + 1 < pages.size()) {
                showPage(index + 1);
            }
        };
        if (page.layoutRes != 0) {
            View content = LayoutInflater.from(activity).inflate(page.layoutRes, layer, false);
            layer.addView(content);
            for (int id : page.clickToDismissIds) {
                View target = content.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(next);
                }
            }
        }
        layer.setOnClickListener(v -> {
            if (page.everywhereCancelable) {
                next.onClick(v);
            }
        });
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class Layer extends FrameLayout {
        private final GuidePage page;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        Layer(Context context, GuidePage page) {
            super(context);
            this.page = page;
            paint.setColor(0xB2000000);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int[] own = new int[2];
            int[] at = new int[2];
            getLocationInWindow(own);
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            for (HighLight highLight : page.highLights) {
                View view = highLight.view;
                view.getLocationInWindow(at);
                float left = at[0] - own[0], top = at[1] - own[1];
                // Every highlight is cut out as a circle over the view's larger side here,
                // whatever shape the page asked for; NewbieGuide draws the chosen highlight shape
                // (rectangle, oval, round rectangle or circle).
                path.addCircle(left + view.getWidth() / 2f, top + view.getHeight() / 2f,
                        Math.max(view.getWidth(), view.getHeight()) / 2f, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }
    }
}
