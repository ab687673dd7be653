/*
 * Loads the jobs under one work board and hands them to the attached view. The request method
 * sends the given board id, the fixed string "10" and a "token" header built from shared
 * preferences to the injected ApiManager. It registers the subscription under the board id through
 * addPageSubscription. The reply is handled on the Android main thread. Code 0 passes the reply's
 * data to getWorkJobSuccess, and 403, 500 and other codes each get their own callback.
 */
package com.evlalio.cjl.menu.workboard.presenter;

import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.contract.WorkJobContract;
import com.evlalio.cjl.menu.workboard.model.WorkJobModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class WorkJobPresenterImpl extends BasePresenter<WorkJobContract.View2> implements WorkJobContract.WorkJobPresenter<WorkJobContract.View2> {

    private ApiManager apiService;

    public WorkJobPresenterImpl(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getWorkJobRequestOperation(String workBoardId) {
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // The same workBoardId string is both the request argument and the key given to
        // addPageSubscription.
        addPageSubscription(workBoardId, apiService.getWorkJobRequestOperation(workBoardId, "10",headerMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkJobModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // Passing false marks a failed request, while a 500 reply passes true.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(WorkJobModel workJobModel) {
                        // Example: a reply with code 0 passes getData() to the view, and a null
                        // reply or a detached view does nothing.
                        if (view != null && workJobModel != null) {
                            Logger.json(JSON.toJSONString(workJobModel));
                            int code = workJobModel.getCode();
                            if (code == 0) {
                                view.getWorkJobSuccess(workJobModel.getData());
                            } else if (403 == code) {
                                view.tokenExpire();
                            }else if (500 == code) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(workJobModel.getMsg());
                            }
                        }
                    }
                }));
    }
}
