/*
 * Asks the server whether the current user may accept a car, and reports the answer to the
 * attached view. The request runs on an IO thread and its result comes back on the Android main
 * thread. The server's numeric code picks the view callback: 0 for allowed, 403 for an expired
 * token, 500 for a server error, and any other code for not allowed.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.contract.CanAcceptCarContract;
import com.evlalio.cjl.account.model.OperationModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class AcceptCarPresenter extends BasePresenter<CanAcceptCarContract.View2> implements CanAcceptCarContract.Model<CanAcceptCarContract.View2> {
    /**
     * Endpoint client set once by the constructor; each request method builds its observable from
     * it.
     */
    private ApiManager apiService;

    public AcceptCarPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getIsCanToAcceptCarRequestOperation() {
        // Unlike the other presenters here, this starts from an empty map rather than
        // NumberUtils.getCommonHeadMap(), so the token is the only entry sent.
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        // The request runs on the io scheduler and callbacks run on the main thread, so the view
        // is touched only on the UI thread; addSubscription hands the subscription to
        // BasePresenter.
        addSubscription(apiService.getIsCanToAcceptCarRequestOperation(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OperationModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged, so the view gets no callback and keeps
                        // whatever state it showed before.
                        Logger.d("e=" + e);
                    }

                    @Override
                    public void onNext(OperationModel data) {
                        // A null body is ignored, and a detached view (view == null) stops
                        // handling before any logging.
                        if (data != null) {
                            if (view == null) {
                                return;
                            }
                            Logger.json(JSON.toJSONString(data));
                            int requestCode = data.getCode();
                            // Example: code 0 calls canToAcceptCarSuccess, and code 7 falls to the
                            // last branch, which passes 7 to notCanToAcceptCarSuccess.
                            if (requestCode == 0) {
                                view.canToAcceptCarSuccess();
                            } else if (403 == requestCode) {
                                view.tokenExpire();
                            } else if (500 == requestCode) {
                                view.showError(true);
                            } else {
                                view.notCanToAcceptCarSuccess(requestCode);
                            }
                        }
                    }
                }));
    }

}
