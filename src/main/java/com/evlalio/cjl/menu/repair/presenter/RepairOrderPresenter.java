/*
 * Drives three requests for a single repair order: loading its detail, marking the car as leaving
 * the factory, and settling the closing fee. Each builds a header with the stored token, runs on
 * an IO thread, observes on the main thread, and maps the response code onto one view callback.
 * Code 0 means success, 403 token expiry and 500 a server error. Only the closing-fee request
 * shows a progress popup before it starts, closing it on error or on a non-null response while the
 * view is attached, and only it treats code 103 as an unchecked closing fee.
 */
package com.evlalio.cjl.menu.repair.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.model.OperationModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.repair.contract.RepairOrderDetailContract;
import com.evlalio.cjl.menu.repair.model.ClosingFeeModel;
import com.evlalio.cjl.menu.repair.model.RepairOrderDetailModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RepairOrderPresenter extends BasePresenter<RepairOrderDetailContract.View2> implements RepairOrderDetailContract.Model<RepairOrderDetailContract.View2> {
    /**
     * API client supplied by the constructor and used by all three requests.
     */
    private ApiManager apiService;

    public RepairOrderPresenter(ApiManager apiManager) {
        this.apiService = apiManager;
    }

    @Override
    public void getRepairOrderDetailRequestOperation(String orderNo) {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));

        // The order number goes to the API as its own argument here, while the two later requests
        // send it inside a parameter map.
        addSubscription(apiService.getRepairOrderDetailRequestOperation(headMap, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RepairOrderDetailModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // A failed call, such as one with no network, shows the error with false.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(RepairOrderDetailModel repairOrderDetailModel) {
                        // Stops without touching the view if the body is null or the view is
                        // detached.
                        if (repairOrderDetailModel == null || view == null) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(repairOrderDetailModel));
                        int code = repairOrderDetailModel.getCode();
                        // Example: code 0 passes getData() to the view, code 403 calls
                        // tokenExpire, and code 42 shows the body's message.
                        if (code == 0) {
                            //成功
                            view.getRepairOrderDetailSuccess(repairOrderDetailModel.getData());
                        } else if (403 == code) {
                            view.tokenExpire();
                        } else if (500 == code) {
                            view.showError(true);
                        } else {
                            //失败
                            view.getMsgFail(repairOrderDetailModel.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getRepairCarLeaveFactoryRequestOperation(String orderNo) {
        Map<String, String> headMap = new HashMap<>();
        Map<String, String> paramMap = new HashMap<>();
        headMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        // The order number is sent under the key serviceId rather than as a separate argument.
        paramMap.put("serviceId", orderNo);

        addSubscription(apiService.getRepairCarLeaveFactoryRequestOperation(headMap, paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OperationModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(OperationModel commentModel) {
                        if (commentModel == null || view == null) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(commentModel));
                        int code = commentModel.getCode();
                        // A successful leave-factory answer carries no data, so the success
                        // callback takes no arguments.
                        if (code == 0) {
                            //成功
                            view.getRepairCarLeaveFactorySuccess();
                        } else if (403 == code) {
                            view.tokenExpire();
                        } else if (500 == code) {
                            view.showError(true);
                        } else {
                            //失败
                            view.getMsgFail(commentModel.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getClosingFeeRequestOperation(String orderNo) {
        // The popup is shown before the request is built and uses view directly, so this method
        // needs an attached view when called.
        view.showOperationPopupWindow("正在结算");
        Map<String, String> headMap = new HashMap<>();
        Map<String, String> paramMap = new HashMap<>();
        headMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        paramMap.put("serviceId", orderNo);
        addSubscription(apiService.getClosingFeeRequestOperation(headMap, paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClosingFeeModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // Closes the popup before showing the error so it does not stay on screen
                        // after a failed call.
                        view.closingPopupWindow();
                        view.showError(false);
                    }

                    @Override
                    public void onNext(ClosingFeeModel closingFeeModel) {
                        if (closingFeeModel == null || view == null) {
                            return;
                        }
                        // Closing the popup first means every code branch below runs with the
                        // popup already gone.
                        view.closingPopupWindow();
                        Logger.json(JSON.toJSONString(closingFeeModel));
                        int code = closingFeeModel.getCode();
                        // Example: code 103 closes the popup and calls getClosingFeeUnCheck, while
                        // code 500 closes it and calls showError(true).
                        if (code == 0) {
                            //成功
                            view.getClosingFeeSuccess(closingFeeModel.getData());
                        } else if (403 == code) {
                            view.tokenExpire();
                        } else if (103 == code) {
                            view.getClosingFeeUnCheck();
                        } else if (500 == code) {
                            view.showError(true);
                        } else {
                            //失败
                            view.getMsgFail(closingFeeModel.getMsg());
                        }
                    }
                }));
    }
}
