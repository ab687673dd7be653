/*
 * Shows a web page where the user marks points on a car body, and lets them type a fault
 * description; the points and text are then uploaded or handed back to the caller. initViews takes
 * the starting points and text from the intent extras in add mode, or from shared preferences
 * otherwise. It then configures the WebView and loads the point page, and once onPageFinished runs
 * with no main-frame error, loadDots pushes the saved points into the page. The right title button
 * calls saveDots, which asks the page for its points. In add mode the points go to the presenter
 * with the description; otherwise they go into the result intent and the screen finishes. Outside
 * add mode, every text change and every returned point list is also written to shared preferences,
 * so they come back the next time the screen opens.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.app.config.R;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.api.AppConstants;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.helper.KeyboardWatcher;
import com.evlalio.cjl.entity.CarFaultDescDotBean;
import com.evlalio.cjl.menu.repair.contract.CarBodyFaultDescContract;
import com.evlalio.cjl.menu.repair.presenter.RepairFaultDescPresenter;
import com.evlalio.cjl.util.ActivityHelper;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.dialog.FaultDescDialog;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.List;

/**
 * 车外观检查(故障描述)页面
 */

public class CarBodyFaultDescActivity extends DialogBaseActivity implements CarBodyFaultDescContract.View2 {

    @BindView(R.id.wv_h5)
    WebView wvH5;
    @BindView(R.id.tv_add_desc)
    TextView tvAddDesc;
    @BindView(R.id.iv_add_desc)
    ImageView ivAddDesc;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.desc_length)
    TextView tvTextLength;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;

    /**
     * Attached to this activity in initViews and detached in onDestroy.
     */
    private RepairFaultDescPresenter presenter;
    /**
     * True when the caller passed add_flag. It decides whether state comes from intent extras or
     * shared preferences, and whether saving uploads the data or returns a result.
     */
    private boolean addMode;
    private boolean pageLoaded;
    /**
     * Set by a main-frame error and cleared by the refresh button, so that progress updates and
     * onPageFinished leave the error view in place.
     */
    private boolean loadFailed;
    /**
     * JSON array of points handed in by the caller; read only in add mode.
     */
    private String lastDotsStr;
    private String orderId;
    private String carId;
    /**
     * Starts empty and is replaced from the intent or from preferences; the text watcher then
     * keeps it in step with the edit text.
     */
    private String faultDesc = "";

    @Override
    protected void initViews() {
        ActivityHelper.assistActivity(this);
        showContent();
        getTitleName().setText("车辆外观检查");
        getTitleNavRight().setVisibility(View.VISIBLE);
        getTitleNavRight().setText("确认");
        Intent intent = getIntent();
        addMode = intent.getBooleanExtra("add_flag", false);
        presenter = new RepairFaultDescPresenter(ApiManager.getInstance());
        presenter.attachView(this);

        if (addMode) {
            // In add mode everything comes from the caller, including the order and car ids the
            // upload needs.
            lastDotsStr = intent.getStringExtra("lastDotsStr");
            faultDesc = intent.getStringExtra("lastDescStr");
            orderId = intent.getStringExtra("orderId");
            carId = intent.getStringExtra("carId");
        } else {
            // Outside add mode, the last description typed on this device is restored.
            faultDesc = SharedPrefsUtils.getString(this, "lastDescStr");
        }
        et_desc.setText(faultDesc);
        et_desc.setSelection(faultDesc.length());
        ivAddDesc.setVisibility(View.VISIBLE);
        // The counter shows the length over 240; for example, a 12-character description reads
        // 12/240.
        tvTextLength.setText(faultDesc.length() + "/240");
        getTitleNavRight().setTextColor(getResources().getColor(R.color.colorMenuSelect));

        WebSettings webSettings = wvH5.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(false); // 不出现系统的缩放控件
        // Exposes JsBridge to page scripts under the name android.
        wvH5.addJavascriptInterface(new JsBridge(), "android");

        wvH5.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger.e("progress=" + newProgress);
                // The bar is shown on every progress step and hidden at 100. Content is shown
                // again only while no error is recorded, so the error view stays up after a failed
                // load.
                pbProgress.setVisibility(View.VISIBLE);
                pbProgress.setProgress(newProgress);
                if (!loadFailed) {
                    showContent();
                }
                if (newProgress == 100) {
                    pbProgress.setVisibility(View.GONE);
                }
            }
        });
        wvH5.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigation inside this same WebView instead of handing it to another
                // app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.e("h5加载结束");
                // onPageFinished also runs after a failed load, so points are pushed only when no
                // main-frame error came first.
                if (!loadFailed) {
                    pageLoaded = true;

                    String dotSaveStr;
                    if (addMode) {
                        dotSaveStr = lastDotsStr;
                    } else {
                        dotSaveStr = SharedPrefsUtils.getString(CarBodyFaultDescActivity.this, "lastDotsStr");
                    }

                    // An empty or missing saved string means there are no points to draw.
                    if (!TextUtils.isEmpty(dotSaveStr)) {
                        loadDots(dotSaveStr);
                    }
                    loadFailed = false;
                } else {
                    pageLoaded = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors for sub-resources are ignored; only a failed main page switches to the
                // error view.
                if (!request.isForMainFrame()) {
                    return;
                }
                Logger.e("h5 加载失败");
                loadFailed = true;
                pageLoaded = false;
                showNetWorkError();
                // The refresh button lives in the error layout, so its listener is set once that
                // layout has been shown.
                findViewById(R.id.tv_refresh).setOnClickListener(CarBodyFaultDescActivity.this);
            }

        });
        // The point page is served under the configured base URL.
        wvH5.loadUrl(AppConstants.baseUrl + "/app/static/CarPointSelect.html");
    }

    @Override
    public void getMsgFail(String message) {
        ToastUtils.showToast(CarBodyFaultDescActivity.this, message);
    }

    @Override
    public void getUpdateCarBodyFaultDescSuccess() {
        // Reached in add mode once the upload succeeds; it returns RESULT_OK without extras and
        // closes the screen.
        ToastManager.getInstance().getTipsToast("保存成功").show();
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void showOperationPopupWindow(String message) {
        showProgress(message);
    }

    @Override
    public void closingPopupWindow() {
        dismissProgress();
    }

    public class JsBridge {

        @JavascriptInterface
        public void getDotDataAndFaultDescFromJs(String dotsStr, String faultDesc) {
            Logger.e("js调用dots=" + dotsStr + ",faultDesc=" + faultDesc);
            ToastUtils.showToast(CarBodyFaultDescActivity.this, "js调用");
            JSON.parseArray(dotsStr, CarFaultDescDotBean.class);
        }
    }

    /**
     * 加载标记点
     *
     * @param dotSaveStr
     */
    private void loadDots(String dotSaveStr) {
        int sdk = Build.VERSION.SDK_INT;
        Logger.e("dotsStr=" + dotSaveStr);
        String dotsJson;
        try {
            // Parses the stored string and serializes it again, so only well-formed JSON is
            // spliced into the script call. If parsing fails, the error is logged and nothing is
            // drawn.
            dotsJson = JSON.toJSONString(JSON.parseArray(dotSaveStr));
        } catch (JSONException e) {
            Logger.e("dotsStr 格式错误");
            return;
        }
        // evaluateJavascript exists from API 19 on; older versions run the script through a
        // javascript: URL and get no return value. This screen passes 0 as the second argument,
        // while the detail screen passes 1.
        if (sdk < 19) {
            wvH5.loadUrl("javascript:getDotData(" + dotsJson + ",0)");
        } else {
            wvH5.evaluateJavascript("javascript:getDotData(" + dotsJson + ",0)", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Logger.e("value=" + value);
                }
            });
        }

    }

    /**
     * 保存标记点
     */
    private void saveDots() {
        // Asks the page's saveDotData for the current points. The result arrives later in the
        // callback and is parsed as a JSON array of CarFaultDescDotBean. Only the API 19+ path has
        // a callback that acts on that result.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 19) {
            wvH5.loadUrl("javascript:saveDotData()");
        } else {
            wvH5.evaluateJavascript("javascript:saveDotData()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Logger.e("value=" + value);
                    // An empty result leaves the screen open and changes nothing.
                    if (!TextUtils.isEmpty(value)) {
                        if (!addMode) {
                            // Outside add mode, the raw JSON is kept so that onPageFinished can
                            // redraw these points the next time the screen opens.
                            SharedPrefsUtils.putString(CarBodyFaultDescActivity.this, "lastDotsStr", value);
                        }
                        List<CarFaultDescDotBean> dotBeanList = JSON.parseArray(value, CarFaultDescDotBean.class);
                        if (addMode) {
                            // In add mode the points and the description are uploaded, and the
                            // screen closes only in getUpdateCarBodyFaultDescSuccess.
                            presenter.getUpdateCarBodyFaultDescRequestOperation(orderId, carId, dotBeanList, faultDesc);
                        } else {
                            Intent intent = getIntent();
                            // The list goes in as Serializable under points, and the text under
                            // desc, on the intent this activity was started with.
                            intent.putExtra("points", (Serializable) dotBeanList);
                            intent.putExtra("desc", faultDesc);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            });
        }
    }


    @Override
    public void complete() {

    }

    @Override
    public void showError(boolean isServerError) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_car_body_fault_desc;
    }

    @Override
    protected int getNetErrorLayoutId() {
        return R.layout.net_error_view_with_refresh;
    }

    @Override
    protected void initData() {

        // This activity is the listener for each of these views; the ids are told apart in
        // onSingleClick.
        getNavLeft().setOnClickListener(this);
        getTitleNavRight().setOnClickListener(this);
        tvAddDesc.setOnClickListener(this);
        ivAddDesc.setOnClickListener(this);
        et_desc.setOnClickListener(this);
        // While the keyboard is up, the add-description icon is hidden. When the keyboard closes,
        // the edit text stops being focusable, so editing again takes a tap handled in
        // onSingleClick.
        KeyboardWatcher.setListener(CarBodyFaultDescActivity.this, new KeyboardWatcher.KeyboardListener() {
            @Override
            public void keyBoardShow(int height) {
                Logger.e("键盘弹出");
                ivAddDesc.setVisibility(View.INVISIBLE);
                et_desc.setFocusable(true);

            }

            @Override
            public void keyBoardHide(int height) {
                Logger.e("键盘关闭");
                ivAddDesc.setVisibility(View.VISIBLE);
                et_desc.setFocusable(false);
            }
        });
        et_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text is what gets stored, so leading and trailing spaces count
                // neither toward the length nor toward the saved text.
                faultDesc = et_desc.getText().toString().trim();
                if (!TextUtils.isEmpty(faultDesc)) {
                    tvTextLength.setText(faultDesc.length() + "/240");
                }
                if (!addMode) {
                    // Outside add mode every change is saved at once, so the text survives leaving
                    // the screen.
                    SharedPrefsUtils.putString(CarBodyFaultDescActivity.this, "lastDescStr", faultDesc);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                //返回
                finish();
                break;
            case R.id.tv_nav_right:
                // Saving and finishing happen later, in saveDots' callback, not here.
                saveDots();
                break;
            case R.id.tv_refresh:
                // Clears the failure flag before reloading, so the next onPageFinished draws the
                // points.
                loadFailed = false;
                wvH5.loadUrl(AppConstants.baseUrl + "/app/static/CarPointSelect.html");
                break;
            case R.id.et_desc:
            case R.id.iv_add_desc:
            case R.id.tv_add_desc:
                // Focusability is turned back on because keyBoardHide turns it off.
                et_desc.setFocusable(true);
                et_desc.setFocusableInTouchMode(true);
                et_desc.requestFocus();
                showInput(et_desc);
                break;

        }
    }

    /**
     * Requests focus first, because showSoftInput acts on the view that holds focus.
     */
    public void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(
                //获取输入法管理器
                Context.INPUT_METHOD_SERVICE);
        //显示
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

    }

    /**
     * Opens a dialog prefilled with the current description, taken from memory in add mode or from
     * preferences otherwise. The confirmed text is stored the same way the text watcher stores it.
     */
    private void showDescDialog() {
        String faultDescStr;
        if (addMode) {
            faultDescStr = faultDesc;
        } else {
            faultDescStr = SharedPrefsUtils.getString(this, "lastDescStr");
        }
        FaultDescDialog descDialog = new FaultDescDialog(this, faultDescStr);
        descDialog.setOnSureClickListener(new FaultDescDialog.FaultDescSureListener() {
            @Override
            public void onSureClick(String desc) {
                faultDesc = desc;
                if (!addMode) {
                    SharedPrefsUtils.putString(CarBodyFaultDescActivity.this, "lastDescStr", desc);
                }
            }
        });
        descDialog.showPopupWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView, which releases its page and bridge, then nulls the field so the
        // destroy is not repeated.
        if (wvH5 != null) {
            wvH5.destroy();
            wvH5 = null;
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
