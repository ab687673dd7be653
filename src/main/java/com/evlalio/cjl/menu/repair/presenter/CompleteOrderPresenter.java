/*
 * Fetches the completion details of one repair order and routes the server's answer to the bound
 * view. The header starts from the common header map and adds the stored login token. The request
 * runs on an IO thread and its callbacks return on the Android main thread. The response code
 * picks one view callback: the data on 0, token expiry on 403, an unchecked closing fee on 103, a
 * server error on 500, and the server's message for anything else.
 */
package com.evlalio.cjl.menu.repair.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.repair.contract.CompleteOrderContract;
import com.evlalio.cjl.menu.repair.model.CompleteOrderModel;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CompleteOrderPresenter extends BasePresenter<CompleteOrderContract.View2> implements CompleteOrderContract.Model<CompleteOrderContract.View2> {
    private ApiManager apiService;

    public CompleteOrderPresenter(ApiManager apiManager) {

        this.apiService = apiManager;
    }

    @Override
    public void getCompleteOrderInfoRequestOperation(String orderId) {
        // Starts from the common header set and then adds the token, so put replaces any token
        // entry the common map already holds.
        HashMap<String, String> commonHeadMap = NumberUtils.getCommonHeadMap();
        commonHeadMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        addSubscription(apiService.getCompleteOrderInfoRequestOperation(commonHeadMap, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CompleteOrderModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        e.printStackTrace();
                        // Failures of the call itself report showError(false), while a server-side
                        // 500 reports showError(true), so the view can tell the two apart.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(CompleteOrderModel completeOrderModel) {
                        // A null body or a view that has already gone ends handling silently, with
                        // no callback.
                        if (completeOrderModel == null || view == null) {
                            return;
                        }
                        // Serialising only for logging is guarded so a failure there cannot stop
                        // the code dispatch below.
                        try {
                            Logger.json(JSON.toJSONString(completeOrderModel));
                        } catch (Exception e) {
                            Log.d("test", "onNext:Exception==== " + e);
                        }
                        int code = completeOrderModel.getCode();
                        // Example: code 103 skips the 0 and 403 branches and calls
                        // getClosingFeeUnCheck, while code 7 falls through to getMsgFail with the
                        // body's message.
                        if (code == 0) {
                            //成功
                            view.getCompleteOrderInfoSuccess(completeOrderModel.getData());
                        } else if (403 == code) {
                            view.tokenExpire();
                        } else if (103 == code) {
                            view.getClosingFeeUnCheck();
                        } else if (500 == code) {
                            view.showError(true);
                        } else {
                            //失败
                            view.getMsgFail(completeOrderModel.getMsg());
                        }
                    }
                }));
    }
}
