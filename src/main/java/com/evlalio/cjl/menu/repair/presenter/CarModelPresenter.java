/*
 * Loads the car models of one series for the model selection screen. getCarModelRequestOperation
 * sends seriesId and the stored token header to ApiManager on the io scheduler. It handles the
 * result on the Android main thread. Code 0 passes the returned list to getCarModelSuccess, and
 * codes 500, 403 and all others go to showError(true), tokenExpire and getMsgFail.
 */
package com.evlalio.cjl.menu.repair.presenter;

import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.repair.contract.CarModelContract;
import com.evlalio.cjl.menu.repair.model.CarModelSelectModel;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 车款型选择
 */

public class CarModelPresenter extends BasePresenter<CarModelContract.View2> implements CarModelContract.Model<CarModelContract.View2> {
    private ApiManager apiService;

    public CarModelPresenter(ApiManager service) {
        apiService = service;
    }

    /**
     * 车款型选择
     *
     * @param seriesId
     */
    @Override
    public void getCarModelRequestOperation(String seriesId) {
        Map<String, String> headers = new HashMap<String, String>();
        // The token is fetched on every request and is not cached in the presenter.
        headers.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        addSubscription(apiService.getCarModelRequestOperation(headers, seriesId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CarModelSelectModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.d("e=" + e);
                // Network or parsing failures land here with showError(false), which is distinct
                // from the true flag used for code 500.
                view.showError(false);
            }

            @Override
            public void onNext(CarModelSelectModel msg) {
                // A null body, or a view that is no longer set, is dropped without any callback.
                if (msg == null || view == null) {
                    return;
                }
                Logger.json(JSON.toJSONString(msg));
                int code = msg.getCode();
                if (code == 0) {
                    view.getCarModelSuccess(msg.getList());
                } else if (500 == code) {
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
