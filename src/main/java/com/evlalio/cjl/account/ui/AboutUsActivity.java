/*
 * Shows a dialog-styled page that loads an HTML page from the app's base server address into a
 * WebView and keeps every link it follows inside that view. initViews sets up and loads the
 * WebView, initData wires the back arrow, and onDestroy releases the WebView after the base class
 * teardown.
 */
package com.evlalio.cjl.account.ui;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.app.config.R;
import com.evlalio.cjl.api.AppConstants;
import com.evlalio.cjl.base.DialogBaseActivity;

public class AboutUsActivity extends DialogBaseActivity {

    @BindView(R.id.wv_about_us)
    WebView wvAboutUs;

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("关于我们");
        WebSettings settings = wvAboutUs.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        // LOAD_NO_CACHE makes each opening fetch the page from the network instead of reusing a
        // cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        wvAboutUs.loadUrl(AppConstants.defaultBaseUrl + "/app/static/about/index.html");// 加载url
        wvAboutUs.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps each navigation inside
                // this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }


    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check plus the reset to null make a repeated call skip the destroy.
        if (wvAboutUs!=null){
            wvAboutUs.destroy();
            wvAboutUs=null;
        }
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()){
            case R.id.iv_nav_left:
                finish();
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about_us;
    }
}
