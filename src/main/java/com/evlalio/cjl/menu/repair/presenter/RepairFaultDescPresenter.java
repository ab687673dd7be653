/*
 * Saves the body-damage description of a car for a service: the marked points and a free-text
 * remark. getUpdateCarBodyFaultDescRequestOperation shows a saving popup and builds a token header
 * and a body map. It sends both through ApiManager on the io scheduler and handles the
 * OperationModel reply on the Android main thread. Success passes no payload to the view; failures
 * use the 500, 403 and message branches.
 */
package com.evlalio.cjl.menu.repair.presenter;

import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.account.model.OperationModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.entity.CarFaultDescDotBean;
import com.evlalio.cjl.menu.repair.contract.CarBodyFaultDescContract;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 车身故障描述
 */

public class RepairFaultDescPresenter extends BasePresenter<CarBodyFaultDescContract.View2> implements CarBodyFaultDescContract.Model<CarBodyFaultDescContract.View2> {
    private ApiManager apiService;

    public RepairFaultDescPresenter(ApiManager service) {
        apiService = service;
    }

    /**
     * 更新车身故障描述
     *
     * @param serviceId
     * @param carId
     * @param points
     * @param carFailureRemark
     */
    @Override
    public void getUpdateCarBodyFaultDescRequestOperation(String serviceId, String carId, List<CarFaultDescDotBean> points, String carFailureRemark) {
        view.showOperationPopupWindow("正在保存");
        // header holds only the token, while headers, despite its name, holds the request body
        // fields; they go to ApiManager in that order.
        Map<String, String> header = new HashMap<String, String>();
        Map<String, Object> headers = new HashMap<>();
        header.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        headers.put("serviceId", serviceId);
        headers.put("carId", carId);
        // points is stored as a list object, which is why the body map holds Object values.
        headers.put("points", points);
        headers.put("carFailureRemark", carFailureRemark);
        addSubscription(apiService.getUpdateCarBodyFaultDescRequestOperation(header, headers).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OperationModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.d("e=" + e);
                // The popup is closed before the error is shown.
                view.closingPopupWindow();
                view.showError(false);
            }

            @Override
            public void onNext(OperationModel msg) {
                if (msg == null || view == null) {
                    return;
                }
                view.closingPopupWindow();
                Logger.json(JSON.toJSONString(msg));
                int code = msg.getCode();
                if (code == 0) {
                    // Code 0 only signals that the save succeeded; nothing from the response is
                    // passed on.
                    view.getUpdateCarBodyFaultDescSuccess();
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
