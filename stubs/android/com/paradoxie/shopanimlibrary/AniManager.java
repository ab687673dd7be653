// Stands in for shopanimlibrary (com.paradoxie.shopanimlibrary): AniManager, the add-to-basket animation.
package com.paradoxie.shopanimlibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flies a view over the activity from a start to an end point (window coordinates) along a falling
 * curve, then removes it; the listener hears of the start and the end. The flight starts on the
 * next main-loop turn, so a listener set right after setAnim() hears both.
 */
public class AniManager {
    private AnimListener listener;

    public void setAnim(Activity activity, final View view, int[] startLocation, int[] endLocation) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final float x0 = startLocation[0], y0 = startLocation[1], dx = endLocation[0] - x0, dy = endLocation[1] - y0;
        view.setTranslationX(x0);
        view.setTranslationY(y0);
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue();
            view.setTranslationX(x0 + dx * t);
            view.setTranslationY(y0 + dy * t * t);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.setAnimBegin(AniManager.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                decor.removeView(view);
                if (listener != null) {
                    listener.setAnimEnd(AniManager.this);
                }
            }
        });
        decor.post(animator::start);
    }

    public void setOnAnimListener(AnimListener listener) {
        this.listener = listener;
    }

    public interface AnimListener {
        void setAnimBegin(AniManager a);

        void setAnimEnd(AniManager a);
    }
}
