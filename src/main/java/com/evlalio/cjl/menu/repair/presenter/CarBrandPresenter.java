/*
 * Loads the car brand list for the brand selection screen and passes it to the bound
 * CarBrandContract.View2. getCarBrandRequestOperation builds a token header from shared
 * preferences and calls ApiManager on the io scheduler. The result is observed on the Android main
 * thread, where onNext maps the response code to one view callback. The subscription is handed to
 * addSubscription, and view is the field from BasePresenter.
 */
package com.evlalio.cjl.menu.repair.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.repair.contract.CarBrandContract;
import com.evlalio.cjl.menu.repair.model.CarBrandSelectModel;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 品牌选择
 */

public class CarBrandPresenter extends BasePresenter<CarBrandContract.View2> implements CarBrandContract.Model<CarBrandContract.View2> {
    /**
     * Set only by the constructor and used for every request of this presenter.
     */
    private ApiManager apiService;

    public CarBrandPresenter(ApiManager service) {
        apiService = service;
    }

    /**
     * 品牌选择
     *
     * @param brandName
     */
    @Override
    public void getCarBrandRequestOperation(final String brandName) {
        Map<String, String> headers = new HashMap<String, String>();
        // The token is read again on each call, so a token saved after construction is still sent.
        headers.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        addSubscription(apiService.getCarBrandRequestOperation(headers, brandName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CarBrandSelectModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.d("e=" + e);
                view.showError(false);
            }

            @Override
            public void onNext(CarBrandSelectModel msg) {
                if (msg == null || view == null) {
                    return;
                }
                Logger.json(JSON.toJSONString(msg));
                int code = msg.getCode();
                if (code == 0) {
                    // brandName picks which callback receives the same list: a null or empty name
                    // goes to getCarBrandSuccess, and any other text goes to
                    // getHotCarBrandSuccess.
                    if (TextUtils.isEmpty(brandName)) {
                        view.getCarBrandSuccess(msg.getList());
                    } else {
                        view.getHotCarBrandSuccess(msg.getList());
                    }
                } else if (500 == code) {
                    // Code 500 gives showError(true), while a failure in onError gives
                    // showError(false), so the flag separates a server-side 500 from a failed
                    // call.
                    view.showError(true);
                } else if (403 == code) {
                    view.tokenExpire();
                } else {
                    view.getMsgFail(msg.getMsg());
                }
            }
        }));
    }
}
