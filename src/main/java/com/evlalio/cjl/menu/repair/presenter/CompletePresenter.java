/*
 * Submits a completion request and reports the outcome to a CompleteOperationContract.View2.
 * getCompleteOperationRequestOperation shows a popup and attaches the stored token as a header. It
 * passes the caller's params map unchanged to ApiManager on the io scheduler and handles the
 * MsgModel reply on the Android main thread. On code 0, the server message itself is the success
 * payload.
 */
package com.evlalio.cjl.menu.repair.presenter;

import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.repair.contract.CompleteOperationContract;
import com.evlalio.cjl.menu.workboard.model.MsgModel;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 完工
 */

public class CompletePresenter extends BasePresenter<CompleteOperationContract.View2> implements CompleteOperationContract.Model<CompleteOperationContract.View2> {
    private ApiManager apiService;

    public CompletePresenter(ApiManager service) {
        apiService = service;
    }

    /**
     * 获取完工结果
     *
     * @param params
     */
    @Override
    public void getCompleteOperationRequestOperation(Map<String, Object> params) {
        // The popup opens before the request. onError and a non-null onNext both close it before
        // reporting.
        view.showOperationPopupWindow("正在完工");
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        // params is built by the caller; this method adds no fields to it.
        addSubscription(apiService.getCompleteOperationInfoRequestOperation(headers, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MsgModel>() {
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
            public void onNext(MsgModel msg) {
                if (msg == null || view == null) {
                    return;
                }
                view.closingPopupWindow();
                Logger.json(JSON.toJSONString(msg));
                int code = msg.getCode();
                if (code == 0) {
                    // The same getMsg value feeds both getCompleteOperationSuccess and the
                    // getMsgFail fallback; only the code decides which one runs.
                    view.getCompleteOperationSuccess(msg.getMsg());
                } else if (403 == code) {
                    view.tokenExpire();
                } else if (500 == code) {
                    view.showError(true);
                } else {
                    view.getMsgFail(msg.getMsg());
                }
            }
        }));
    }
}
