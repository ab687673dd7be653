/*
 * Asks the server to send a mobile verification code, using a caller-built parameter map plus the
 * stored token header. The request runs on an IO thread, and its reply is logged as JSON and
 * handled on the main thread. Code 0 calls getMobileCodeSuccess with no payload and 500 shows a
 * server error. Every other code, 403 included, shows the server's message, since there is no
 * separate token-expiry branch.
 */
package com.evlalio.cjl.menu.workboard.presenter;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.contract.MobileCodeContract;
import com.evlalio.cjl.menu.workboard.model.MobileMsgModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MobileCodePresenter extends BasePresenter<MobileCodeContract.MobileCodeView> implements MobileCodeContract.MobileCodePresenterContract<MobileCodeContract.MobileCodeView> {

    /**
     * Constructor-supplied; getMobileCodeRequestOperation receives both the header map and the
     * params map.
     */
    private ApiManager apiService;

    public MobileCodePresenter(ApiManager apiService) {
        super();
        this.apiService = apiService;
    }

    @Override
    public void getMobileCodeRequestOperation(Map<String,Object> params) {
        Log.d("test","什么鬼2222？？？！！！");
        // Read at call time from shared preferences under "token" and sent under the same header
        // name.
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        Subscription subscription = apiService.getMobileCodeRequestOperation(headerMap,params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MobileMsgModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure of the stream itself is logged and shown as showError(false).
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(MobileMsgModel mobileMsgModel) {
                        // Stops before logging or any view call when the reply is null or the view
                        // has been detached.
                        if (null == mobileMsgModel || view == null) {
                            return;
                        }
                        // The reply is serialized with fastjson and logged as JSON before its code
                        // is checked.
                        Logger.json(JSON.toJSONString(mobileMsgModel));
                        int code = mobileMsgModel.getCode();
                        if (code == 0) {
                            view.getMobileCodeSuccess();
                        } else if (500 == code) {
                            view.showError(true);
                        } else {
                            view.getMsgFail(mobileMsgModel.getMsg());
                        }
                    }
                });
        // Registered with the base presenter through addSubscription.
        addSubscription(subscription);
    }
}
