/*
 * Saves the fee lines of an existing service order. The service id and four line-item lists go in
 * one request body, and the stored token goes in a separate map. The call runs on the IO scheduler
 * and its reply is handled on the main thread. The reply code then selects a view callback in the
 * same way as the car entry presenter.
 */
package com.evlalio.cjl.menu.repair.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.model.OperationModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.repair.contract.WriteRepairFeeContract;
import com.evlalio.cjl.menu.repair.model.RepairOrderDetailModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class WriteRepairFeePresenter extends BasePresenter<WriteRepairFeeContract.View2> implements WriteRepairFeeContract.Model<WriteRepairFeeContract
        .View2> {
    private ApiManager apiService;

    public WriteRepairFeePresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getWriteRepairFeeRequestOperation(String serviceId, List<RepairOrderDetailModel.DataBean.ServiceItemsBean> serviceItems,
                                                  List<RepairOrderDetailModel.DataBean.ServicePartsBean> serviceParts,
                                                  List<RepairOrderDetailModel.DataBean.ServiceOtherChargesBean> serviceOtherCharges,
                                                  List<RepairOrderDetailModel.DataBean.ServiceTmpPartsBean> serviceTmpParts) {
        view.showOperationPopupWindow("正在保存");
        Map<String, String> reqSubMap = new HashMap<>();
        // Object values let the four lists be put as they are, each nested under its own key next
        // to serviceId, with no conversion to strings here.
        Map<String, Object> map = new HashMap<>();
        reqSubMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        map.put("serviceId", serviceId);
        map.put("serviceItems", serviceItems);
        map.put("serviceParts", serviceParts);
        map.put("serviceOtherCharges", serviceOtherCharges);
        map.put("serviceTmpParts", serviceTmpParts);
        addSubscription(apiService.getWriteRepairFeeRequestOperation(reqSubMap, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OperationModel>() {
            @Override
            public void onNext(OperationModel operationModel) {
                if (operationModel == null || view == null) return;
                view.closingPopupWindow();
                Logger.json(JSON.toJSONString(operationModel));
                int code = operationModel.getCode();
                // For example, code 0 calls getWriteRepairFeeSuccess with the reply's carId field,
                // 206 calls getWriteRepairFeeNotNum, 403 calls tokenExpire and 500 calls
                // showError(true). Any other code shows the server message.
                if (code == 0) {
                    view.getWriteRepairFeeSuccess(operationModel.getCarId());
                } else if (403 == (code)) {
                    view.tokenExpire();
                } else if (500 == code) {
                    view.showError(true);
                } else if (206 == code) {
                    view.getWriteRepairFeeNotNum();
                } else {
                    view.getMsgFail(operationModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a failed call the popup is closed first and then showError(false) runs. False
                // marks a failure with no server reply, unlike the true used for code 500.
                Logger.d("e=" + e);
                view.closingPopupWindow();
                view.showError(false);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }
}
