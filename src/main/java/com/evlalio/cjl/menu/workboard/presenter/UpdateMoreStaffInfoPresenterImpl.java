/*
 * Submits a map of additional staff fields as an update and maps the server's reply onto the
 * attached view. The request method attaches the token saved in shared preferences as a "token"
 * header and calls the injected ApiManager on the IO scheduler. The reply is handled on the
 * Android main thread. Code 0 reports success, and 403 reports an expired token. A 500 reply and a
 * failed request both go to showError, with a flag telling them apart. Other codes pass the server
 * message on.
 */
package com.evlalio.cjl.menu.workboard.presenter;

import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.contract.UpdateMoreStaffInfoContract;
import com.evlalio.cjl.menu.workboard.model.MsgModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UpdateMoreStaffInfoPresenterImpl extends BasePresenter<UpdateMoreStaffInfoContract.UpdateMoreStaffInfoView> implements UpdateMoreStaffInfoContract.UpdateMoreStaffInfoPresenter<UpdateMoreStaffInfoContract.UpdateMoreStaffInfoView> {

    private ApiManager apiService;

    public UpdateMoreStaffInfoPresenterImpl(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getUpdateMoreStaffInfoRequestOperation(Map<String, Object> map) {
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // The caller's map is passed through unchanged as the update's fields.
        addSubscription(apiService.getUpdateMoreStaffInfoRequestOperation(headerMap, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MsgModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(MsgModel msgModel) {
                        // Both checks must pass before anything is logged or reported.
                        if (msgModel != null && view != null) {
                            Logger.json(JSON.toJSONString(msgModel));
                            // Example: a reply with code 500 calls showError(true), while a failed
                            // request calls showError(false) from onError.
                            int code = msgModel.getCode();
                            if (code == 0) {  //code为0 为成功
                                view.updateMoreStaffInfoSuccess();
                            } else if (500 == code) {
                                view.showError(true);
                            } else if (403 == code) {
                                view.tokenExpire();
                            } else {
                                view.getMsgFail(msgModel.getMsg());
                            }
                        }
                    }
                }));
    }
}
