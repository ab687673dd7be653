/*
 * Fetches the logged-in staff user's information and passes it to the bound view. The stored token
 * is sent in a "token" header. The request runs on an IO thread, and the reply is logged as JSON
 * and handled on the main thread. Code 0 delivers the user data, 500 shows a server error, 403
 * reports an expired token, and any other code shows the server's message through getMsgFail.
 */
package com.evlalio.cjl.menu.workboard.presenter;

import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.contract.StaffUserInfoContract;
import com.evlalio.cjl.menu.workboard.model.StaffUserModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the logged-in staff user's info, tied to StaffUserInfoContract's view.
 */
public class StaffUserInfoPresenter extends BasePresenter<StaffUserInfoContract.StaffUserInfoView> implements StaffUserInfoContract.StaffUserInfoPresenterContract<StaffUserInfoContract.StaffUserInfoView> {

    /**
     * Constructor-supplied API object; getStaffUserInfoRequestOperation takes only the header map.
     */
    private ApiManager apiService;

    public StaffUserInfoPresenter(ApiManager apiService) {
        super();
        this.apiService = apiService;
    }

    @Override
    public void getStaffUserInfoRequestOperation() {
        // Read from shared preferences each time, so the request always carries the token saved
        // most recently.
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // The request is started by subscribe; subscribeOn(io) keeps it off the UI thread and
        // observeOn(mainThread) returns the callbacks there.
        Subscription subscription = apiService.getStaffUserInfoRequestOperation(headerMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StaffUserModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logged and reported as showError(false) when the stream itself fails, in
                        // contrast to showError(true) for code 500.
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(StaffUserModel staffUserModel) {
                        // Returns early, before JSON logging, when the reply is null or the view
                        // has been detached.
                        if (null == staffUserModel || view == null) {
                            return;
                        }
                        // The reply is serialized with fastjson and printed by Logger as JSON for
                        // every non-null reply.
                        Logger.json(JSON.toJSONString(staffUserModel));
                        int code = staffUserModel.getCode();
                        if (code == 0) {
                            // Example: code 0 passes getData() to getStaffUserInfoSuccess; code
                            // 403 calls tokenExpire; code 401 calls getMsgFail.
                            view.getStaffUserInfoSuccess(staffUserModel.getData());
                        } else if (500 == code) {
                            view.showError(true);
                        } else if (403 == code) {
                            view.tokenExpire();
                        } else {
                            view.getMsgFail(staffUserModel.getMsg());
                        }
                    }
                });
        // Finished by handing the subscription to BasePresenter's addSubscription.
        addSubscription(subscription);
    }
}
