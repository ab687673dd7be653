/*
 * Sends one work id to the server's work-complete call and reports the result to the attached
 * view. The request method adds the saved token as a "token" header and calls the injected
 * ApiManager on the IO scheduler. On the Android main thread the reply code chooses the callback.
 * Code 0 passes the server's message to workCompleteSuccess, 500 and 403 have their own callbacks,
 * and other codes pass the message to workCompleteFail.
 */
package com.evlalio.cjl.menu.workboard.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.contract.WorkCompleteContract;
import com.evlalio.cjl.menu.workboard.model.MsgModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class WorkCompletePresenterImpl extends BasePresenter<WorkCompleteContract.View2> implements WorkCompleteContract.WorkCompletePresenter<WorkCompleteContract.View2> {

    private ApiManager apiService;

    public WorkCompletePresenterImpl(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void workCompleteRequestOperation(int workId) {
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // The workId is passed unchanged, ahead of the header map.
        addSubscription(apiService.workCompleteRequestOperation(workId, headerMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MsgModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // Passing false marks a failed request, while a 500 reply passes true
                        // instead.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(MsgModel authenticationListModel) {
                        // A null reply or a detached view produces no callback.
                        if (authenticationListModel != null && view != null) {
                            int code = authenticationListModel.getCode();
                            if (code == 0) {
                                // On success the view receives the server's message rather than a
                                // fixed text.
                                view.workCompleteSuccess(authenticationListModel.getMsg());
                            } else if (500 == code) {
                                view.showError(true);
                            } else if (403 == code) {
                                view.tokenExpire();
                            } else {
                                view.workCompleteFail(authenticationListModel.getMsg());
                            }
                        }
                    }
                }));
    }
}
