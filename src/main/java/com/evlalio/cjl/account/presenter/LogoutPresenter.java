/*
 * Logs the current user out and reports the result to a LogoutContract view.
 * logoutRequestOperation reads the stored token from shared preferences, puts it into a plain map
 * without common headers, and runs the call on the io scheduler with results on the main thread.
 * onNext maps result code 0 to logoutSuccess, 403 to tokenExpire, 500 to showError(true) and any
 * other code to getMsgFail.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.contract.LogoutContract;
import com.evlalio.cjl.account.model.OperationModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：   登出
 */
public class LogoutPresenter extends BasePresenter<LogoutContract.View2> implements LogoutContract.Model<LogoutContract.View2> {
    /**
     * Supplied through the constructor; the logout request goes through it.
     */
    private ApiManager apiService;

    public LogoutPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void logoutRequestOperation() {
        Map<String, String> map = new HashMap<>();
        // The token is the only value sent, and it is read from storage on each call.
        map.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));

        addSubscription(apiService.logoutRequestOperation(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OperationModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // The request failed without a server answer; false separates this case
                        // from the server-reported 500 below.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(OperationModel model) {
                        // No callback runs when the body is null or no view is attached.
                        if (model == null || null == view) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(model));
                        int code = model.getCode();
                        switch (code) {
                            case 0:
                                view.logoutSuccess();
                                break;
                            // A 403 reply goes to tokenExpire instead of logoutSuccess, so the
                            // view handles an expired session on its own path.
                            case 403:
                                view.tokenExpire();
                                break;
                            case 500:
                                view.showError(true);
                                break;
                            // Any code besides 0, 403 and 500 shows the server's msg through
                            // getMsgFail.
                            default:
                                view.getMsgFail(model.getMsg());
                                break;
                        }
                    }
                }));
    }
}
