/*
 * Serves one view with three token-authenticated requests: the order data, one page of repair
 * appointments, and the detail of a single appointment. Each method reads the stored token into a
 * "token" header and subscribes on an IO thread. Each handles the reply on the main thread, logs
 * it as JSON, and maps its code the same way: 0 hands getData() to the matching success callback,
 * 500 shows a server error, 403 reports an expired token, and anything else shows the server's
 * message. The three requests share the view and the API object but no other state, so they can be
 * called in any order.
 */
package com.evlalio.cjl.menu.workboard.presenter;

import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.contract.RepairAppointmentContract;
import com.evlalio.cjl.menu.workboard.model.OrderModel;
import com.evlalio.cjl.menu.workboard.model.RepairAppointmentDetailModel;
import com.evlalio.cjl.menu.workboard.model.RepairAppointmentModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPresenter extends BasePresenter<RepairAppointmentContract.View2> implements RepairAppointmentContract.OrderPresenterContract<RepairAppointmentContract.View2> {

    /**
     * Given in the constructor and shared by all three request methods as the source of their
     * Observables.
     */
    private ApiManager apiService;

    public OrderPresenter(ApiManager apiService) {
        super();
        this.apiService = apiService;
    }

    @Override
    public void getOrderRequestOperation() {
        // Each method reads the token again rather than caching it, so all three send whatever
        // token is currently saved.
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // Takes only the header map; the io scheduler runs it and the main thread receives the
        // result.
        Subscription subscription = apiService.getOrderRequestOperation(headerMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream failures are logged and shown with showError(false) in all three
                        // methods, while code 500 replies use showError(true).
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(OrderModel orderModel) {
                        // Unlike the other presenters, the view is checked before the reply here;
                        // either being null ends the callback with no logging.
                        if (view == null || orderModel == null) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(orderModel));
                        int code = orderModel.getCode();
                        // Example: a reply with code 0 sends getData() to getOrderSuccess; code
                        // 401 goes to getMsgFail with its msg.
                        if (code == 0) {
                            view.getOrderSuccess(orderModel.getData());
                        } else if (500 == code) {
                            view.showError(true);
                        } else if (code == 403) {
                            view.tokenExpire();
                        } else {
                            view.getMsgFail(orderModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void getRepairAppointmentRequestOperation(String currentPage) {
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // The fixed "10" follows the page string in the request arguments on every call.
        Subscription subscription = apiService.getRepairAppointmentRequestOperation(headerMap, currentPage, "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RepairAppointmentModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // Same error path as the order request: log, then showError(false).
                        view.showError(false);
                    }

                    @Override
                    public void onNext(RepairAppointmentModel repairAppointmentModel) {
                        if (view == null || repairAppointmentModel == null) {
                            return;
                        }
                        // The reply is logged as JSON only after both null checks pass.
                        Logger.json(JSON.toJSONString(repairAppointmentModel));
                        int code = repairAppointmentModel.getCode();
                        if (code == 0) {
                            // Code 0 gives the list data to getRepairAppointmentSuccess; 500 and
                            // 403 take the shared error and token-expiry branches.
                            view.getRepairAppointmentSuccess(repairAppointmentModel.getData());
                        } else if (500 == code) {
                            view.showError(true);
                        } else if (code == 403) {
                            view.tokenExpire();
                        } else {
                            view.getMsgFail(repairAppointmentModel.getMsg());
                        }
                    }
                });
        // Keyed by currentPage through addPageSubscription, while the other two methods here use
        // addSubscription.
        addPageSubscription(currentPage, subscription);
    }

    @Override
    public void getRepairAppointmentDetailRequestOperation(String appointmentId) {
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // Sends the header map and the appointment id, in that order.
        Subscription subscription = apiService.getRepairAppointmentDetailRequestOperation(headerMap, appointmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RepairAppointmentDetailModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // A stream failure gives showError(false), as in the other two requests.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(RepairAppointmentDetailModel repairAppointmentDetailModel) {
                        if (view == null || repairAppointmentDetailModel == null) {
                            return;
                        }
                        // Logged as JSON before dispatch, mirroring the other two methods.
                        Logger.json(JSON.toJSONString(repairAppointmentDetailModel));
                        int code = repairAppointmentDetailModel.getCode();
                        if (code == 0) {
                            // Example: code 0 passes the detail data to
                            // getRepairAppointmentDetailSuccess, and code 403 triggers
                            // tokenExpire.
                            view.getRepairAppointmentDetailSuccess(repairAppointmentDetailModel.getData());
                        } else if (500 == code) {
                            view.showError(true);
                        } else if (code == 403) {
                            view.tokenExpire();
                        } else {
                            view.getMsgFail(repairAppointmentDetailModel.getMsg());
                        }
                    }
                });
        // The detail request is registered through the plain addSubscription.
        addSubscription(subscription);
    }
}
