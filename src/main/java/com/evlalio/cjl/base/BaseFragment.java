/*
 * Fragment counterpart of BaseActivity. onCreateView inflates the same base layout, hides its
 * toolbar, and adds a StatusLayoutManager built from the subclass's layout hooks to the container;
 * the show methods switch its state. onViewCreated then applies the immersion bar and calls
 * initViews before initData. Clicks go through the same 800 ms single/double filter.
 * handleTokenExpired sends the user to login unless that screen is on top, and activity starts get
 * the forward slide on the host activity.
 */
package com.evlalio.cjl.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.SimpleImmersionFragment;
import com.app.config.R;
import com.evlalio.cjl.account.ui.LoginActivity;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.StatusLayoutManager;

public abstract class BaseFragment extends SimpleImmersionFragment implements View.OnClickListener {
    protected View rootView;
    public static final int CLICK_INTERVAL = 800;
    private StatusLayoutManager stateView;
    private long lastClickTime = 0;
    private View lastClickedView;
    private Unbinder unbinder;
    private Toolbar toolbar;
    private TextView titleName;
    private ImageView navLeft;
    private ImageView navRight;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base layout is inflated only once per instance; a later onCreateView reuses it and
        // looks the views up again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_base, container, false);
        }
        // start is used only to log how long building the state views took.
        long start = System.currentTimeMillis();
        LinearLayout linearLayout = rootView.findViewById(R.id.container);
        toolbar = rootView.findViewById(R.id.tb_title);
        titleName = rootView.findViewById(R.id.tv_title_name);
        navLeft = rootView.findViewById( R.id.iv_nav_left );
        navRight = rootView.findViewById( R.id.iv_nav_right );
        // The toolbar is hidden, so a fragment shows no title bar unless a subclass makes it
        // visible.
        toolbar.setVisibility(View.GONE);
        stateView = StatusLayoutManager.newBuilder(rootView.getContext())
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
        // The state views always go at the end of the container; there is no isAppendToEnd hook
        // here.
        linearLayout.addView(stateView.getRootLayout());
        Logger.d("stt=>:" + (System.currentTimeMillis() - start));
        // The Unbinder kept here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (immersionBarEnabled()) {
            initImmersionBar();
        }
        // Unlike BaseActivity, initViews runs before initData and receives the root view.
        initViews(rootView);
        initData();
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    protected abstract void initArguments(Bundle arguments);

    protected abstract int getContentLayoutId();
    /**
     * token过期处理
     */
    protected void handleTokenExpired() {
        // When login isn't already on top, this clears the stored token, login account, password
        // and accept flag, then opens login with the forward slide.
        if (!(BaseApplication.getApp().activityStack.getTopActivity() instanceof LoginActivity)) {
            //退出登录
            Logger.e("tokenExpireOperation");
            ToastUtils.showToast(getActivity(), "登录过期,重新登录");
            SharedPrefsUtils.putString(getActivity(), "token", "");
            SharedPrefsUtils.putString(getActivity(), "loginAccount", "");
            SharedPrefsUtils.putString(getActivity(), "loginPwd", "");
            SharedPrefsUtils.putBoolean(getActivity(), "canAcceptCarFlag", false);
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }
    @Override
    public void initImmersionBar() {
        // Runs from onViewCreated when immersionBarEnabled() returns true, and fits the hidden
        // toolbar under the status bar via ImmersionBar.
        ImmersionBar.setTitleBar(getActivity(), getToolbar());
    }

    /**
     * Usable only after onCreateView has built stateView; before that the field is null.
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

    protected void showError() {
        stateView.showError();
    }

    protected void showContent() {
        stateView.showContent();
    }

    @Override
    public void onClick(View v) {
        // Same rule as BaseActivity.onClick: after 800 ms, or on a different view, a click is
        // single. Only a repeat on the same view inside the window is a double click, and
        // switching views does not restart the timer.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > CLICK_INTERVAL) {
            lastClickedView = v;
            lastClickTime = currentTime;
            onSingleClick(v);
        } else if (lastClickedView != v) { //如果重复点击非同一个view
            lastClickedView = v;
            onSingleClick(v);
        } else {
            onDoubleClick(v);
        }
    }

    protected void onSingleClick(View view) {

    }

    protected void onDoubleClick(View view) {

    }

    protected abstract int getEmptyLayoutId();

    protected abstract int getErrorLayoutId();

    protected abstract int getLoadingLayoutId();

    protected abstract int getNetErrorLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        FragmentActivity activity = getActivity();
        // getActivity is null once the fragment is detached, so the transition is applied only
        // when a host exists.
        if (activity != null) {
            activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }

    protected abstract void initData();

    protected abstract void initViews(View view);
}
