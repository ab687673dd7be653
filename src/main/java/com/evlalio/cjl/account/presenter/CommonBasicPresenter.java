/*
 * Loads a list of basic entries for a given type and passes it to the attached view. The request
 * sends only the type, with no headers or token. It runs on the io scheduler and its result is
 * delivered on the main thread. Code 0 delivers the list along with the type, 500 and transport
 * failures call showError, and other codes show the server message.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.contract.CommonBasicContract;
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CommonBasicPresenter extends BasePresenter<CommonBasicContract.View2> implements CommonBasicContract.Model<CommonBasicContract.View2> {
    private ApiManager apiService;

    public CommonBasicPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getCommonBasicRequestOperation(String type) {
        // type goes straight to the endpoint and is captured by the subscriber for use in onNext.
        addSubscription(apiService.getCommonBasicRequestOperation(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonBasicModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(CommonBasicModel data) {
                        if (data != null) {
                            if (view == null) {
                                return;
                            }
                            Logger.json(JSON.toJSONString(data));
                            int requestCode = data.getCode();
                            if (requestCode == 0) {
                                // Passing type back with the list lets a view that sends several
                                // requests with different types tell which request each result
                                // answers.
                                view.getCommonBasicSuccess(data.getList(), type);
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
