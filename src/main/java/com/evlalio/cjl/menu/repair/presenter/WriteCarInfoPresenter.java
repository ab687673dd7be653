/*
 * Sends the two steps of entering a car for repair to the server and routes each reply to the
 * view. Each method shows a progress popup, then builds two maps: one holds the stored token and
 * the other holds the form values. Both maps go to ApiManager; the call runs on the IO scheduler
 * and its result arrives on the Android main thread. The subscription is handed to
 * addSubscription, and the reply code picks one view callback. The first step's success callback
 * receives a car id, and the second step takes a carId among its inputs.
 */
package com.evlalio.cjl.menu.repair.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.model.OperationModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.entity.CarFaultDescDotBean;
import com.evlalio.cjl.menu.repair.contract.WriteCarInfoContract;
import com.evlalio.cjl.menu.repair.model.ServiceDetailAddOrEditModel;
import com.evlalio.cjl.menu.repair.model.WriteCarInfoModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class WriteCarInfoPresenter extends BasePresenter<WriteCarInfoContract.View2> implements WriteCarInfoContract.Model<WriteCarInfoContract.View2> {
    /**
     * Injected through the constructor and used for both requests. A null here throws at the first
     * request.
     */
    private ApiManager apiService;

    public WriteCarInfoPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getWriteCarInfoRequestOperation(String strCarLicence, String strCarNo, String strCarFramNo, String carId, String brandId, String seriesId,
                                                String carModelId, String brandName, String seriesName, String carModelFullName, String carType, String fuelType,
                                                String usingNature, String engineNo, String clientName, String clientPhone, String entId) {
        // Shown before the request is built. It is closed again in onNext before any result
        // callback runs, and in onError.
        view.showOperationPopupWindow("正在录入");
        Map<String, String> reqSubMap = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        // The token travels in its own map, apart from the body fields. It is read from shared
        // preferences under the key "token" on each call.
        reqSubMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        map.put("licenseNo", strCarLicence);
        map.put("licenseColor", strCarNo);
        map.put("vin", strCarFramNo);
        // carId and engineNo are added only when non-empty. TextUtils.isEmpty is true for null and
        // for "", so a carId of "" leaves the key out entirely. The other fields are put even when
        // null.
        if (!TextUtils.isEmpty(carId)) {
            map.put("carId", carId);
        }
        map.put("brandId", brandId);
        map.put("seriesId", seriesId);
        map.put("carModelId", carModelId);
        map.put("brandName", brandName);
        map.put("seriesName", seriesName);
        map.put("carModelFullName", carModelFullName);
        map.put("carType", carType);
        map.put("fuelType", fuelType);
        map.put("usingNature", usingNature);
        if (!TextUtils.isEmpty(engineNo)) {
            map.put("engineNo", engineNo);
        }
        map.put("clientName", clientName);
        map.put("clientPhone", clientPhone);
        map.put("entId", entId);
        // The request runs on Schedulers.io(), and observeOn moves delivery to the main thread.
        // The view calls below need the main thread because they touch the UI.
        addSubscription(apiService.getWriteCarInfoRequestOperation(reqSubMap, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OperationModel>
                () {
            @Override
            public void onNext(OperationModel operationModel) {
                // Returns early when the reply is null or the view reference has been cleared, so
                // no view method runs on a null view here.
                if (operationModel == null || view == null) return;
                view.closingPopupWindow();
                Logger.json(JSON.toJSONString(operationModel));
                int code = operationModel.getCode();
                // For example, code 0 passes the returned car id to getWriteCarInfoSuccess, 403
                // calls tokenExpire, 500 calls showError(true), and 206 calls
                // getWriteRepairFeeNotNum. Any other code, such as 400, shows the server message
                // through getMsgFail.
                if (code == 0) {
                    view.getWriteCarInfoSuccess(operationModel.getCarId());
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
                Logger.d("e=" + e);
                // Transport or parsing failures land here and call showError with false, while a
                // reply with code 500 uses true, so the view can tell the two apart.
                view.showError(false);
                view.closingPopupWindow();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getWriteCarInfoNextStepRequestOperation(String killometers, String time, String repairItemsId, String failureDescription, String
            linkMan, String tel, String carFailureRemark, List<CarFaultDescDotBean> points, String repairPersonId, String repairPersonName,
                                                        String strSurOilCount, String carId, String entId, ServiceDetailAddOrEditModel list) {
        view.showOperationPopupWindow("正在录入");
        Map<String, String> reqSubMap = new HashMap<>();
        // Values are Objects here because points and the ServiceDetailAddOrEditModel are nested
        // structures, not strings.
        Map<String, Object> map = new HashMap<>();
        reqSubMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        map.put("currentMileage", killometers);
        map.put("rptTime", time);
        map.put("repairTypeId", repairItemsId);
        map.put("repairContent", failureDescription);
        map.put("contactName", linkMan);
        map.put("contactPhone", tel);
        map.put("carFailureRemark", carFailureRemark);
        map.put("points", points);
        map.put("repairPersonId", repairPersonId);
        map.put("repairPersonName", repairPersonName);
        map.put("currentOilMass", strSurOilCount);
        map.put("carId", carId);
        map.put("entId", entId);
        // Sent under the key serviceDetailAddOrEdit, so its four lists travel inside this one
        // entry.
        map.put("serviceDetailAddOrEdit", list);

        addSubscription(apiService.getWriteCarInfoNextStepRequestOperation(reqSubMap, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Subscriber<WriteCarInfoModel>() {
                    @Override
                    public void onNext(WriteCarInfoModel model) {
                        if (model == null || view == null) return;
                        view.closingPopupWindow();
                        Logger.json(JSON.toJSONString(model));
                        int code = model.getCode();
                        // Same code mapping as the first step but with no 206 branch, so a 206
                        // falls through to getMsgFail with the server message.
                        if (code == 0) {
                            view.getWriteCarInfoNextStepSuccess(model.getData());
                        } else if (403 == (code)) {
                            view.tokenExpire();
                        } else if (500 == code) {
                            view.showError(true);
                        } else {
                            view.getMsgFail(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                        view.closingPopupWindow();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }
}
