/*
 * Shared base for screens. onCreate puts a common frame into the window: the toolbar, title, nav
 * icons and divider. It then adds a StatusLayoutManager whose content, empty, error, loading and
 * network-error layouts come from subclass hooks, and the show methods switch between those
 * states. Each instance registers in the application's ActivityStack on create and leaves it on
 * destroy, which lets handleTokenExpired check the top screen. Clicks are split into single and
 * repeated clicks by an 800 ms window, the main screen asks for a second back press, and starting
 * or finishing a screen adds slide transitions.
 */
package com.evlalio.cjl.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.gyf.barlibrary.ImmersionBar;
import com.app.config.R;
import com.evlalio.cjl.account.ui.LoginActivity;
import com.evlalio.cjl.activity.MainActivity;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.StatusLayoutManager;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected StatusLayoutManager stateView;
    public static final int CLICK_INTERVAL = 800;
    private Toolbar toolbar;
    private TextView titleName;
    private TextView navRightText;
    private ImageView navLeft;
    private ImageView navRight;
    private ImageView downArrow;
    private View titleLine;
    private long lastClickTime = 0;
    private long lastBackPressTime;
    private View lastClickedView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//锁定竖屏
        // The base layout supplies the toolbar views and the container; the subclass's own content
        // is added to the container below, not set here.
        setContentView(R.layout.activity_base);
        LinearLayout container = findViewById(R.id.container);
        toolbar = findViewById(R.id.tb_title);
        titleName = findViewById(R.id.tv_title_name);
        navRightText = findViewById(R.id.tv_nav_right);
        navLeft = findViewById(R.id.iv_nav_left);
        navRight = findViewById(R.id.iv_nav_right);
        downArrow = findViewById(R.id.iv_title_down_arrow);
        titleLine = findViewById(R.id.v_title_line);
        // The abstract layout-id hooks run here, inside onCreate, so subclasses must return values
        // that don't depend on state set in initData or initViews.
        stateView = StatusLayoutManager.newBuilder(this)
                .contentView(getContentLayoutId())
                .emptyDataView(getEmptyLayoutId())
                .errorView(getErrorLayoutId())
                .loadingView(getLoadingLayoutId())
                .netWorkErrorView(getNetErrorLayoutId())
                .onShowHideViewListener(new StatusLayoutManager.OnShowHideViewListener() {
                    @Override
                    public void onShowView(View view, int id) {

                    }

                    @Override
                    public void onHideView(View view, int id) {

                    }
                })
                .build();
        // By default the state views are appended to the container; a subclass returning false
        // from isAppendToEnd gets them at index 0, ahead of any children the container already
        // has.
        if (isAppendToEnd()) {
            container.addView(stateView.getRootLayout());
        } else {
            container.addView(stateView.getRootLayout(), 0);
        }
        // Binding runs after the state views are attached, so views from the subclass's content
        // layout can be found.
        ButterKnife.bind(this);
        // Registering makes this screen the top of the ActivityStack; onDestroy removes it.
        BaseApplication.getApp().activityStack.addActivity(this);
        if (isImmersionEnabled()) {
            initImmersionBar();
        }
        // initData runs before initViews here; BaseFragment calls them in the opposite order.
        initData();
        initViews();
    }


    /**
     * token过期处理
     */
    protected void handleTokenExpired() {
        // Does nothing when the login screen is already on top, so repeated expired replies don't
        // open several login screens. Otherwise the stored token, account flag and credentials are
        // blanked, and login opens with the forward slide from the overridden startActivity.
        if (!(BaseApplication.getApp().activityStack.getTopActivity() instanceof LoginActivity)) {
            //退出登录
            ToastUtils.showToast(this, "登录过期,重新登录");
            SharedPrefsUtils.putString(this, "token", "");
            SharedPrefsUtils.putString(this, "isEntAccount", "");
            SharedPrefsUtils.putString(this, "loginAccount", "");
            SharedPrefsUtils.putString(this, "loginPwd", "");
            SharedPrefsUtils.putBoolean(this, "canAcceptCarFlag", false);
            startActivity(new Intent(this, LoginActivity.class));
        }
    }


    protected Toolbar getToolbar() {
        return toolbar;
    }

    protected View getTitleLine() {
        return titleLine;
    }

    protected ViewGroup getContainer() {
        // Looks the container up again on each call instead of keeping the reference from
        // onCreate.
        return findViewById(R.id.container);
    }

    public TextView getTitleName() {
        return titleName;
    }

    public TextView getTitleNavRight() {
        return navRightText;
    }

    public ImageView getNavLeft() {
        return navLeft;
    }

    /**
     * 获取向下的箭头
     */
    public ImageView getDownArrow() {
        return downArrow;
    }

    public ImageView getNavRight() {
        return navRight;
    }

    protected void initImmersionBar() {
        // Marks the toolbar as the title bar so ImmersionBar pads it under the status bar, colours
        // the bar and asks for dark status icons.
        ImmersionBar.with(this).titleBar(getToolbar(), false).statusBarColor(R.color
                .colorTopTitleBg).statusBarDarkFont
                (true, 0.2f).init();
    }

    /**
     * 横竖屏切换
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isImmersionEnabled()) {
            //重新设置
            ImmersionBar.with(this).init();
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // Below API 19 nothing happens. Otherwise the status bar turns translucent and a coloured
        // view of status-bar height is added to the decor view. The first child of the content
        // frame then fits system windows, so its content is padded below that strip. Each call
        // adds another strip.
        if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
            View statusBarView = createStatusBarView(activity, color);
            ViewGroup decorView = (ViewGroup) activity.getWindow()
                    .getDecorView();
            decorView.addView(statusBarView);
            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity
                    .findViewById(android.R.id.content)).getChildAt(0);
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        }
    }


    /**
     * 生成一个和状态栏大小相同的矩形条
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     * @return 状态栏矩形条
     */
    private static View createStatusBarView(Activity activity, int color) {
        //获得状态栏高度

        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");

        // If the system dimension isn't found, the identifier is 0 and this lookup throws
        // Resources.NotFoundException.
        int statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);


        View statusBarView = new View(activity);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(

                ViewGroup.LayoutParams.MATCH_PARENT,

                statusBarHeight);
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }

    /**
     * The show methods only delegate to stateView, which exists once onCreate has run; calling
     * them earlier throws a NullPointerException.
     */
    protected void showLoading() {
        stateView.showLoading();
    }

    protected void showEmptyData() {
        stateView.showEmptyData();
    }

    protected void showNetWorkError() {
        stateView.showNetWorkError();
    }

    protected void showError2() {
        stateView.showError();
    }

    protected void showContent() {
        stateView.showContent();
    }

    @Override
    public void onClick(View v) {
        // A click counts as single when more than CLICK_INTERVAL ms have passed since the last
        // timed click, or when it hits a different view; only the same view within the window is a
        // double click. Example: A at 1000 ms is single and A at 1500 ms is double. B at 1500 ms
        // is single but leaves lastClickTime at 1000, so B at 1900 ms (900 > 800) is single again.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > CLICK_INTERVAL) {
            lastClickedView = v;
            lastClickTime = currentTime;
            onSingleClick(v);
        } else if (lastClickedView != v) { // 如果重复点击非同一个view
            lastClickedView = v;
            onSingleClick(v);
        } else {
            onDoubleClick(v);
        }
    }

    /**
     * Subclasses put click handling here instead of overriding onClick, so the repeat filtering
     * still applies.
     */
    protected void onSingleClick(View view) {

    }

    protected void onDoubleClick(View view) {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getApp().activityStack.removeActivity(this);
        if (isImmersionEnabled()) {
            ImmersionBar.with(this).destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Only MainActivity needs a second back press within 2000 ms; the first press shows a
        // toast and stores its time. Other screens go back at once.
        if (this instanceof MainActivity) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

    }

    /**
     * 关闭当前页面
     */
    @Override
    public void finish() {
        // Plays the reverse of the slide used in startActivity; the soft keyboard is hidden after
        // super.finish while the window still exists.
        super.finish();
        hideSoftKeyboard(this);
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
    }

    /**
     * 关闭当前页面
     */
    public void finishWithoutAnim() {
        super.finish();
        hideSoftKeyboard(this);
        // Passing 0, 0 suppresses the transition animation.
        overridePendingTransition(0, 0);
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard(Context context) {
        // Any failure, such as a context that isn't an Activity or no focused view, lands in the
        // catch and is only logged.
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            Activity activity = (Activity) context;
            View currentFocus = activity.getWindow().getCurrentFocus();
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(currentFocus.getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
            Logger.e("关闭软键盘出错");
        }
    }

    protected boolean isAppendToEnd() {
        return true;
    }

    protected abstract int getNetErrorLayoutId();

    protected abstract void initData();

    protected abstract int getLoadingLayoutId();

    protected abstract int getErrorLayoutId();

    protected abstract int getContentLayoutId();

    protected abstract int getEmptyLayoutId();

    protected abstract void initViews();

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every start from a screen gets the forward slide, including the login redirect.
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

    protected void startActivityForResultNoAnim(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(0, 0);
    }

    /**
     * Subclasses return false to skip ImmersionBar set-up, its refresh on configuration change and
     * its teardown.
     */
    protected boolean isImmersionEnabled() {
        return true;
    }
}
