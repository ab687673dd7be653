/*
 * Requests repair payment count figures and forwards the result to the bound view. The saved token
 * goes in a "token" header, the request runs on an IO thread, and the reply is handled on the main
 * thread. The code decides the outcome: 0 delivers the data, 500 shows a server error, 403 reports
 * an expired token, and every other code calls repairPayCountRequestFail with the server's
 * message.
 */
package com.evlalio.cjl.menu.workboard.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.contract.RepairPayCountContract;
import com.evlalio.cjl.menu.workboard.model.RepairPayCountModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RepairPayCountPresenter extends BasePresenter<RepairPayCountContract.RepairPayCountView> implements RepairPayCountContract.RepairPayCountPresenterContract<RepairPayCountContract.RepairPayCountView> {

    /**
     * Set from the constructor; getRepairPayCountRequestOperation is the only API method this
     * presenter uses.
     */
    private ApiManager apiService;

    public RepairPayCountPresenter(ApiManager apiService) {
        super();
        this.apiService = apiService;
    }

    @Override
    public void repairPayCountRequestOperation() {
        // The token is read from shared preferences for every request, not stored on the
        // presenter.
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // Only the header map is sent; work happens on the io scheduler and results come back on
        // the main thread.
        Subscription subscription = apiService.getRepairPayCountRequestOperation(headerMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RepairPayCountModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in the stream is logged and reported with showError(false),
                        // while a reply with code 500 is reported with showError(true).
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(RepairPayCountModel repairPayCountModel) {
                        // A null reply or missing view ends onNext before any code is read.
                        if (null == repairPayCountModel || view == null) {
                            return;
                        }
                        int code = repairPayCountModel.getCode();
                        if (code == 0) {
                            // Example: code 500 skips the success branch and calls
                            // showError(true); code 400 goes to repairPayCountRequestFail.
                            view.repairPayCountRequestSuccess(repairPayCountModel.getData());
                        } else if (500 == code) {
                            view.showError(true);
                        } else if (403 == code) {
                            view.tokenExpire();
                        } else {
                            view.repairPayCountRequestFail(repairPayCountModel.getMsg());
                        }
                    }
                });
        // The subscription is registered with the base class via addSubscription.
        addSubscription(subscription);
    }
}
