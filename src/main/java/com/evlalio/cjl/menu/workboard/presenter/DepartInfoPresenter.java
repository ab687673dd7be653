/*
 * Requests department information for the logged-in user and reports it to the bound view. The
 * stored token is sent as a "token" header. The call runs on an IO thread, and the reply is logged
 * as JSON and read on the main thread. Code 0 delivers the data, 500 shows a server error, 403
 * reports an expired token, and any other code shows the server's message.
 */
package com.evlalio.cjl.menu.workboard.presenter;

import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.contract.DeptContract;
import com.evlalio.cjl.menu.workboard.model.UserDeptModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DepartInfoPresenter extends BasePresenter<DeptContract.DepartInfoView> implements DeptContract.DepartInfoPresenterContract<DeptContract.DepartInfoView> {

    /**
     * Set once in the constructor; getDepartInfoRequestOperation takes only the header map.
     */
    private ApiManager apiService;

    public DepartInfoPresenter(ApiManager apiService) {
        super();
        this.apiService = apiService;
    }

    @Override
    public void getDepartInfoRequestOperation() {
        // The token is fetched from shared preferences at call time, so each request carries the
        // latest saved value.
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // subscribeOn(io) moves the request off the UI thread; observeOn(mainThread) brings every
        // callback back to it.
        Subscription subscription = apiService.getDepartInfoRequestOperation(headerMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserDeptModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the stream itself fails, the error is logged and the view gets
                        // showError(false); a code 500 reply instead gives showError(true).
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(UserDeptModel userDeptModel) {
                        // Skips all handling, logging included, when the reply is null or no view
                        // is attached.
                        if (null == userDeptModel || view == null) {
                            return;
                        }
                        // fastjson serializes the whole reply and Logger prints it as JSON. This
                        // runs after the null check, so a null reply is never serialized.
                        Logger.json(JSON.toJSONString(userDeptModel));
                        int code = userDeptModel.getCode();
                        // Example: code 403 skips the 0 and 500 branches and calls tokenExpire;
                        // code 401 reaches getMsgFail.
                        if (code == 0) {
                            view.getDepartInfoSuccess(userDeptModel.getData());
                        } else if (500 == code) {
                            view.showError(true);
                        } else if (403 == code) {
                            view.tokenExpire();
                        } else {
                            view.getMsgFail(userDeptModel.getMsg());
                        }
                    }
                });
        // Passed on to BasePresenter through addSubscription.
        addSubscription(subscription);
    }
}
