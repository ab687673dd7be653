/*
 * Asks the server whether an app update is available and passes the result to the attached view.
 * The request sends no headers or token, only a fixed argument. It runs on the io scheduler and
 * the result is delivered on the main thread. Code 0 delivers the update data, 500 calls
 * showError(true), other codes show the server message, and a transport failure is only logged.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.contract.AppUpdateContract;
import com.evlalio.cjl.account.model.CheckAppUpdateModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class AppUpdatePresenter extends BasePresenter<AppUpdateContract.View2> implements AppUpdateContract.Model<AppUpdateContract.View2> {
    private ApiManager apiService;

    public AppUpdatePresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getCheckAppUpdateRequestOperation() {
        // The only argument is the fixed string "2".
        addSubscription(apiService.getCheckAppUpdateRequestOperation("2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckAppUpdateModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view gets no callback, so it shows nothing about the
                        // error.
                        Logger.d("e=" + e);
                    }

                    @Override
                    public void onNext(CheckAppUpdateModel data) {
                        if (data != null) {
                            if (view == null) {
                                return;
                            }
                            Logger.json(JSON.toJSONString(data));
                            int requestCode = data.getCode();
                            // Code 0 passes data.getData() to the view without checking it for
                            // null.
                            if (requestCode == 0) {
                                view.getCheckAppUpdateSuccess(data.getData());
                            } else if (500 == requestCode) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(data.getMsg());
                            }
                        }
                    }
                }));
    }

}
