/*
 * Fetches the work board data and delivers it to the attached view. The request method takes no
 * arguments; its only input is the token read from shared preferences and sent as a "token"
 * header. The reply is handled on the Android main thread. Code 0 passes the reply's data to
 * getWorkBoardInfoSuccess, and other codes or errors become token-expiry, error or message
 * callbacks.
 */
package com.evlalio.cjl.menu.workboard.presenter;

import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.contract.WorkBoardInfoContract;
import com.evlalio.cjl.menu.workboard.model.WorkBoardModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class WorkBoardInfoPresenterImpl extends BasePresenter<WorkBoardInfoContract.WorkBoardInfoView> implements
        WorkBoardInfoContract.WorkBoardInfoPresenter<WorkBoardInfoContract.WorkBoardInfoView> {


    private ApiManager apiService;


    public WorkBoardInfoPresenterImpl(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getWorkBoardInfoRequestOperation() {
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // The request runs on the IO scheduler and its callbacks run on the main thread, so the
        // view can be updated directly.
        addSubscription(apiService.getWorkBoardInfoRequestOperation(headerMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkBoardModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // Passing false separates a failed request from a 500 reply, which passes
                        // true.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(WorkBoardModel workBoardModel) {
                        if (workBoardModel != null && view != null) {
                            Logger.json(JSON.toJSONString(workBoardModel));
                            int code = workBoardModel.getCode();
                            // The codes are exclusive, so checking 403 before 500 changes nothing.
                            // Example: code 403 calls tokenExpire and nothing else.
                            if (code == 0) {
                                view.getWorkBoardInfoSuccess(workBoardModel.getData());
                            } else if (403 == code) {
                                view.tokenExpire();
                            } else if (500 == code) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(workBoardModel.getMsg());
                            }
                        }
                    }
                }));
    }
}
