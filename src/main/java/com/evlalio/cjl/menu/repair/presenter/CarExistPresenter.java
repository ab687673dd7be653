/*
 * Runs two token-authenticated lookups by plate number against ApiManager and reports them to a
 * CarInfoContract.View2. getCarIsExistRequestOperation checks a plate together with brand and
 * model, and shows an operation popup while it runs. getCarInfoRequestOperation fetches the car
 * details without a popup. Both run the request on the io scheduler and deliver on the Android
 * main thread. Both handle the reply the same way: 0 is success, 500 and 403 have their own view
 * calls, and any other code shows the server message.
 */
package com.evlalio.cjl.menu.repair.presenter;

import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.repair.contract.CarInfoContract;
import com.evlalio.cjl.menu.repair.model.CheckCarIsExistModel;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 车辆是否存在
 */

public class CarExistPresenter extends BasePresenter<CarInfoContract.View2> implements CarInfoContract.Model<CarInfoContract.View2> {
    private ApiManager apiService;

    public CarExistPresenter(ApiManager service) {
        apiService = service;
    }

    /**
     * 车牌号是否存在
     *
     * @param carNo
     * @param carBrand
     * @param carModel
     */
    @Override
    public void getCarIsExistRequestOperation(String carNo, String carBrand, String carModel) {
        // The popup opens before the request is built. onError and a non-null onNext both close it
        // before any other view call, so the error or result is shown after the popup is gone.
        view.showOperationPopupWindow("正在查询");
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        addSubscription(apiService.getCarIsExistRequestOperation(headers, carNo,carBrand,carModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CheckCarIsExistModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.d("e=" + e);
                view.closingPopupWindow();
                view.showError(false);
            }

            @Override
            public void onNext(CheckCarIsExistModel msg) {
                // Checked first so that no view method runs once the view is unset or the body is
                // missing.
                if (msg == null || view == null) {
                    return;
                }
                view.closingPopupWindow();
                Logger.json(JSON.toJSONString(msg));
                int code = msg.getCode();
                if (code == 0) {
                    view.getCarIsExistSuccess(msg.getData());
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

    /**
     * 车牌号查询(车辆信息)
     *
     * @param carNo
     */
    @Override
    public void getCarInfoRequestOperation(String carNo) {
        // Unlike the existence check, no popup is shown here, so errors are reported without a
        // closingPopupWindow call.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        addSubscription(apiService.getCarInfoRequestOperation(headers,carNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CheckCarIsExistModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.d("e=" + e);
                view.showError(false);
            }

            @Override
            public void onNext(CheckCarIsExistModel msg) {
                if (msg == null || view == null) {
                    return;
                }
                Logger.json(JSON.toJSONString(msg));
                int code = msg.getCode();
                if (code == 0) {
                    // Both success paths read getData from the same CheckCarIsExistModel type;
                    // only the view callback differs.
                    view.getCarInfoSuccess(msg.getData());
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
