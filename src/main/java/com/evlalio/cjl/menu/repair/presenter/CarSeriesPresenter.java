/*
 * Loads the series of one brand for the series selection screen. getCarSeriesRequestOperation puts
 * the saved token into a header map and sends it with brandId through ApiManager on the io
 * scheduler. It observes the result on the Android main thread. onNext turns the response code
 * into exactly one view call: the list on 0, showError(true) on 500, tokenExpire on 403, and the
 * server message otherwise.
 */
package com.evlalio.cjl.menu.repair.presenter;

import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.repair.contract.CarSeriesContract;
import com.evlalio.cjl.menu.repair.model.CarSeriesSelectModel;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 车系选择
 */

public class CarSeriesPresenter extends BasePresenter<CarSeriesContract.View2> implements CarSeriesContract.Model<CarSeriesContract.View2> {
    /**
     * Set by the constructor; every request of this presenter goes through it.
     */
    private ApiManager apiService;

    public CarSeriesPresenter(ApiManager service) {
        apiService = service;
    }

    /**
     * 车系型选择
     *
     * @param brandId
     */
    @Override
    public void getCarSeriesRequestOperation(String brandId) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        addSubscription(apiService.getCarSeriesRequestOperation(headers, brandId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CarSeriesSelectModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.d("e=" + e);
                // The false flag marks a failure where no response code was available.
                view.showError(false);
            }

            @Override
            public void onNext(CarSeriesSelectModel msg) {
                if (msg == null || view == null) {
                    return;
                }
                Logger.json(JSON.toJSONString(msg));
                int code = msg.getCode();
                if (code == 0) {
                    // Only getList is read here; the message field is used only in the fallback
                    // branch.
                    view.getCarSeriesSuccess(msg.getList());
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
