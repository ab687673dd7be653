/*
 * Shows the marked car-body points and the fault description read-only. initViews fills the
 * description from the intent, or 暂无描述 when it is empty, then configures the WebView and loads the
 * point page. Once the page finishes with no main-frame error, loadDots draws the points passed in
 * lastDotsStr. A failed main-frame load shows the error view, and its refresh button reloads the
 * page.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebViewClient;
import com.app.config.R;
import com.evlalio.cjl.api.AppConstants;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.entity.CarFaultDescDotBean;
import com.evlalio.cjl.util.ToastUtils;
import com.orhanobut.logger.Logger;

/**
 * 车外观检查故障描述 详情查看
 */

public class CarBodyFaultDescDetailActivity extends DialogBaseActivity {

    @BindView(R.id.wv_h5)
    WebView wvH5;
    @BindView(R.id.tv_fault_desc)
    TextView tvFaultDesc;
    /**
     * JSON array of points from the intent; it is kept so that every successful load, including
     * one after refresh, redraws them.
     */
    private String dotsStr;
    private boolean loadFailed;
    private boolean pageLoaded;

    @Override
    protected void initViews() {
        // The loading view stays until onPageFinished or onReceivedError replaces it.
        showLoading();
        getTitleName().setText("车辆外观检查");
        WebSettings webSettings = wvH5.getSettings();
        Intent intent = getIntent();
        dotsStr = intent.getStringExtra("lastDotsStr");
        String descStr = intent.getStringExtra("lastDescStr");
        if (TextUtils.isEmpty(descStr)) {
            tvFaultDesc.setText("暂无描述");
        } else {
            tvFaultDesc.setText(descStr);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(false); // 不出现系统的缩放控件
        wvH5.addJavascriptInterface(new JsBridge(), "android");
        wvH5.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.e("h5 加载结束");
                // Content and points appear only if no main-frame error came first. The flag is
                // then reset, so a later reload can succeed.
                if (!loadFailed) {
                    pageLoaded = true;
                    showContent();
                    loadDots(dotsStr);
                }
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger.e("h5 加载失败");
                // Every error is logged, but only a failed main page switches to the error view.
                if (!request.isForMainFrame()) {
                    return;
                }
                loadFailed = true;
                pageLoaded = false;
                showNetWorkError();
                findViewById(R.id.tv_refresh).setOnClickListener(CarBodyFaultDescDetailActivity.this);
            }
        });
        wvH5.loadUrl(AppConstants.baseUrl + "/app/static/CarPointSelect.html");
    }

    /**
     * 加载标记点
     *
     * @param dotsStr
     */
    private void loadDots(String dotsStr) {
        int sdk = android.os.Build.VERSION.SDK_INT;
        Logger.e("dotsStr=" + dotsStr);
        String dotsJson;
        try {
            // Parses the string and serializes it again, so only valid JSON goes into the script;
            // a string that fails to parse is logged and nothing is drawn.
            dotsJson = JSON.toJSONString(JSON.parseArray(dotsStr));
        } catch (JSONException e) {
            Logger.e("dotsStr 格式错误");
            return;
        }
        // Below API 19 the call runs through a javascript: URL. This screen passes 1 as the second
        // argument, where the editing screen passes 0.
        if (sdk < 19) {
            wvH5.loadUrl("javascript:getDotData(" + dotsJson + ",1)");
        } else {
            wvH5.evaluateJavascript("javascript:getDotData(" + dotsJson + ",1)", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Logger.e("value=" + value);
                }
            });
        }

    }

    /**
     * Callable from page script as android.getDotDataAndFaultDescFromJs(...), on a WebView
     * background thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void getDotDataAndFaultDescFromJs(String dotsStr, String faultDesc) {
            Logger.e("js调用dots=" + dotsStr + ",faultDesc=" + faultDesc);
            ToastUtils.showToast(CarBodyFaultDescDetailActivity.this, "js调用");
            JSON.parseArray(dotsStr, CarFaultDescDotBean.class);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_car_body_fault_desc_detail;
    }

    @Override
    protected int getNetErrorLayoutId() {
        return R.layout.net_error_view_with_refresh;
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);

    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_refresh:
                // loadFailed needs no reset here, because onPageFinished already cleared it after
                // the failed load.
                showLoading();
                wvH5.loadUrl(AppConstants.baseUrl + "/app/static/CarPointSelect.html");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView to release its page and bridge; nulling the field keeps it from
        // being destroyed twice.
        if (wvH5 != null) {
            wvH5.destroy();
            wvH5 = null;
        }
    }
}
