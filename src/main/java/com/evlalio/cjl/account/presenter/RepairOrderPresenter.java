/*
 * Requests repair orders for a plate number within a time range and reports them to the view. The
 * token from shared preferences goes in its own map, while the plate number, the two time bounds
 * and a fixed page size are passed as separate arguments. Results arrive on the main thread and
 * are sorted by code, with 403 treated as an expired token. Unlike the other requests, the
 * subscription is registered through addPageSubscription, keyed by ltime.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.contract.RepairOrderContract;
import com.evlalio.cjl.account.model.RepairOrderModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RepairOrderPresenter extends BasePresenter<RepairOrderContract.View2> implements RepairOrderContract.Presenter<RepairOrderContract.View2> {

    private ApiManager apiService;

    public RepairOrderPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getRepairOrderRequestOperation(String plateNumber, String stime, String ltime) {
        // No common head map is used here, so this map holds only the token.
        Map<String,String> auth = new HashMap<>();
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        auth.put("token",token);
        // The page size is sent as the string "10", so every request asks for pages of ten orders.
        String perPageCount = "10";
        Subscription subscribe = apiService.getRepairOrderRequestOperation(auth,plateNumber,stime,ltime,perPageCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RepairOrderModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(RepairOrderModel model) {
                        // A null model or a view that has gone ends the handler with no callback.
                        if (model != null && view != null) {
                            // log the json
                            Logger.json(JSON.toJSONString(model));
                            int code = model.getCode();
                            if (code == 0) {
                                view.getRepairOrderSuccess(model.getData());
                            } else if(403 == code){
                                view.tokenExpire();
                            }else if (500 == code) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(model.getMsg());
                            }
                        }
                    }
                });
        // The subscription is registered together with ltime, so each page request is held against
        // its time bound rather than through addSubscription.
        addPageSubscription(ltime, subscribe);
    }
}
