// Stands in for BasePopup 2.x (razerdp.basepopup): BasePopupWindow.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A full-window PopupWindow holding a dimmed background and the content view from
 * onCreateContentView(): placed at the popup gravity, or just below the anchor when shown at a view
 * with no gravity set (once the activity's window is attached). A tap outside the content or the
 * back key dismisses it unless turned off.
 */
public abstract class BasePopupWindow {
    private final Context context;
    private final View contentView;
    private final View background;
    private final Popup popup;
    private OnDismissListener dismissListener;
    private int gravity = Gravity.CENTER;
    private boolean gravitySet, alignBackground, backPressEnable = true, dismissOutside = true, dismissing, showWaiting;
    private Integer width;
    private Runnable pendingDismiss;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        contentView.setClickable(true);
        FrameLayout root = new FrameLayout(context);
        background = new View(context);
        background.setBackgroundColor(0x99000000);
        root.addView(background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(contentView);
        root.setOnClickListener(v -> {
            if (dismissOutside) {
                dismiss();
            }
        });
        popup = new Popup(root);
        popup.setOnDismissListener(() -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public void setPopupGravity(int gravity) {
        this.gravity = gravity;
        gravitySet = true;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setBackPressEnable(boolean enable) {
        backPressEnable = enable;
    }

    public void setAlignBackground(boolean align) {
        alignBackground = align;
    }

    public void setAllowDismissWhenTouchOutside(boolean allow) {
        dismissOutside = allow;
    }

    public void setAdjustInputMethod(boolean adjust) {
        popup.setSoftInputMode(adjust ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
    }

    /** A drawable for the area around the content; 0 leaves it clear. */
    public void setBackground(int drawableId) {
        if (drawableId == 0) {
            background.setBackground(null);
        } else {
            background.setBackgroundResource(drawableId);
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public boolean isShowing() {
        return showWaiting || popup.isShowing() && !dismissing;
    }

    public void showPopupWindow() {
        show(null);
    }

    public void showPopupWindow(View anchor) {
        show(anchor);
    }

    private void show(final View anchor) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        View decor = ((Activity) c).getWindow().getDecorView();
        if (decor.getWindowToken() == null) {
            showWaiting = true;
            decor.post(() -> {
                if (showWaiting) {
                    showWaiting = false;
                    show(anchor);
                }
            });
            return;
        }
        if (dismissing) {
            contentView.removeCallbacks(pendingDismiss);
            dismissing = false;
        } else if (popup.isShowing()) {
            return;
        }
        int top = 0;
        if (anchor != null && !gravitySet) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            top = location[1] + anchor.getHeight();
        }
        ViewGroup.LayoutParams own = contentView.getLayoutParams();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                width != null ? width : own != null ? own.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                own != null ? own.height : ViewGroup.LayoutParams.WRAP_CONTENT,
                anchor != null && !gravitySet ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : gravity);
        lp.topMargin = top;
        contentView.setLayoutParams(lp);
        ((FrameLayout.LayoutParams) background.getLayoutParams()).topMargin = alignBackground ? top : 0;
        if (!popup.isShowing()) {
            popup.showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0);
        }
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    /** Asks the listener's onBeforeDismiss first; with a dismiss animation, closes once it has run. */
    public void dismiss() {
        showWaiting = false;
        if (!popup.isShowing() || dismissing) {
            return;
        }
        if (dismissListener != null && !dismissListener.onBeforeDismiss()) {
            return;
        }
        Animation animation = onCreateDismissAnimation();
        if (animation == null) {
            popup.close();
            return;
        }
        dismissing = true;
        contentView.startAnimation(animation);
        pendingDismiss = () -> {
            dismissing = false;
            popup.close();
        };
        contentView.postDelayed(pendingDismiss, animation.getDuration());
    }

    /** The platform window; its own dismiss() is the back key, which goes through the popup's rules. */
    private class Popup extends PopupWindow {
        Popup(View root) {
            super(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }

        @Override
        public void dismiss() {
            if (backPressEnable) {
                BasePopupWindow.this.dismiss();
            }
        }

        void close() {
            super.dismiss();
        }
    }

    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() {
            return true;
        }
    }
}
