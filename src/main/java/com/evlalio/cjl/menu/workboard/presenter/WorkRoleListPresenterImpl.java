/*
 * Requests the list of work roles and delivers it to the attached view. The request takes no
 * arguments; it reads the saved token into a "token" header and calls the injected ApiManager on
 * the IO scheduler. The reply is handled on the Android main thread and logged as JSON once both
 * the reply and the view are non-null. It is then routed by code: 0 passes its data to
 * getWorkRoleListSuccess, 500 and 403 have dedicated callbacks, and other codes pass the server
 * message on.
 */
package com.evlalio.cjl.menu.workboard.presenter;

import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.contract.WorkRoleContract;
import com.evlalio.cjl.menu.workboard.model.WorkRoleListModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class WorkRoleListPresenterImpl extends BasePresenter<WorkRoleContract.WorkRoleListView> implements WorkRoleContract.WorkRoleListPresenter<WorkRoleContract.WorkRoleListView> {

    private ApiManager apiService;

    public WorkRoleListPresenterImpl(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getWorkRoleListRequestOperation() {
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // The subscription is registered with the base presenter through addSubscription.
        addSubscription(apiService.getWorkRoleListRequestOperation(headerMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkRoleListModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // Passing false marks a failed request; true is used only for a 500 reply.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(WorkRoleListModel workRoleListModel) {
                        if (view != null && workRoleListModel != null) {
                            Logger.json(JSON.toJSONString(workRoleListModel));
                            int code = workRoleListModel.getCode();
                            if (code == 0) {
                                view.getWorkRoleListSuccess(workRoleListModel.getData());
                            } else if (500 == code) {
                                view.showError(true);
                            } else if (403 == code) {
                                view.tokenExpire();
                            } else {
                                // Example: a reply with code 2 and msg set calls getMsgFail with
                                // that msg.
                                view.getMsgFail(workRoleListModel.getMsg());
                            }
                        }
                    }
                }));
    }
}
