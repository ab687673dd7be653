/*
 * Submits a stock purchase to the server and tells the bound view whether it was accepted. The
 * caller's string map is sent as the request body, together with the common headers and the token
 * saved in shared preferences. The call runs on the IO scheduler and its reply is handled on the
 * Android main thread. Code 0 reports success with no data, code 500 reports a server fault, and
 * any other code passes the server message on. A transport or parsing error reports a general
 * failure.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.account.contract.StockPurchaseContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.model.MsgModel;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 采购
 */

public class StockPurchasePresenter extends BasePresenter<StockPurchaseContract.View2> implements StockPurchaseContract.Model<StockPurchaseContract.View2> {

    /**
     * Network interface passed in through the constructor; the purchase request goes through it.
     */
    private ApiManager apiService;

    public StockPurchasePresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getStockPurchaseRequestOperation(Map<String, String> body) {
        // The token is read before the header map is built; the order does not matter, since it is
        // only put into the map afterwards.
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");

        HashMap<String, String> addRequestHeadParams = NumberUtils.getCommonHeadMap();
        addRequestHeadParams.put("token", token);

        // The purchase is sent through the add-store-part endpoint, with the headers first and the
        // caller's body map second.
        addSubscription(apiService.getAddStorePartRequestOperation(addRequestHeadParams, body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<MsgModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(MsgModel message) {
                        if (message != null && view != null) {
                            Logger.json(JSON.toJSONString(message));
                            int code = message.getCode();
                            if (code == 0) {
                                // Success carries no payload, so the view must refresh or close on
                                // its own after a purchase.
                                view.getStockPurchaseSuccess();
                            } else if (500 == code) {
                                //服务器内部错误
                                view.showError(true);
                            } else {
                                view.getMsgFail(message.getMsg());
                            }
                        }
                    }
                }));
    }
}
