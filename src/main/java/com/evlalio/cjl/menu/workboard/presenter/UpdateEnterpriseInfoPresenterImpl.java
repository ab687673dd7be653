/*
 * Sends a map of enterprise fields to the server as an update and turns the reply into one view
 * callback. The request method puts the saved token in a header map and passes it, with the
 * caller's field map, to the injected ApiManager. The reply is observed on the Android main
 * thread. Reply codes pick the callback: 0 for success, 500 for a server error, 403 for an expired
 * token, and any other code shows the server's message.
 */
package com.evlalio.cjl.menu.workboard.presenter;

import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.account.contract.EnterpriseInfoUpdateContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.model.MsgModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UpdateEnterpriseInfoPresenterImpl extends BasePresenter<EnterpriseInfoUpdateContract.View2> implements EnterpriseInfoUpdateContract.Model<EnterpriseInfoUpdateContract.View2> {

    private ApiManager apiService;

    public UpdateEnterpriseInfoPresenterImpl(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getUpdateEnterpriseInfoRequestOperation(Map<String, Object> map) {
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // The request runs on the IO scheduler, and the subscription is registered with the base
        // presenter through addSubscription.
        addSubscription(apiService.getUpdateEnterpriseRequestOperation(headerMap, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MsgModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // Passing false marks a failed request, as opposed to the true passed for
                        // a 500 reply.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(MsgModel msgModel) {
                        if (msgModel != null && view != null) {
                            // The whole reply is serialised with fastjson and logged, but only
                            // after both null checks pass.
                            Logger.json(JSON.toJSONString(msgModel));
                            int code = msgModel.getCode();
                            if (code == 0) {  //code为0 为成功
                                view.updateEnterpriseInfoSuccess();
                            } else if (500 == code) {
                                view.showError(true);
                            } else if (403 == code) {
                                view.tokenExpire();
                            } else {
                                // Example: a reply with code 7 and msg set passes that msg to
                                // getMsgFail.
                                view.getMsgFail(msgModel.getMsg());
                            }
                        }
                    }

                }));
    }
}
