/*
 * Runs the parts-stock query for the attached view. It reads the saved token, sends it with the
 * search key, the value and a fixed page size, and maps the reply code to a view callback. Work
 * runs on an io thread and results are observed on the main thread. The subscription is registered
 * through addPageSubscription with value.
 */
package com.evlalio.cjl.menu.query.presenter;

import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.query.contract.PartInfoContract;
import com.evlalio.cjl.menu.query.model.QueryPartDataModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PartInfoPresenterImpl extends BasePresenter<PartInfoContract.PartInfoView> implements PartInfoContract
        .PartInfoPresenter<PartInfoContract.PartInfoView> {

    private ApiManager apiService;

    public PartInfoPresenterImpl(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void queryPartInfoRequestOperation(String searchKey, String value) {
        // The token comes from shared preferences under "token" and is sent inside the params map.
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");

        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Each request asks for ten rows, sent as a string.
        String pageSize = "10";
        addPageSubscription(value, apiService.getQueryPartsStoreRequestOperation(searchKey, value, pageSize, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryPartDataModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.orhanobut.logger.Logger.d("e=" + e);
                        // Network or parsing failures call showError with false. No reply code
                        // ever reaches showError in this presenter.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(QueryPartDataModel data) {
                        // A null reply or a detached view is ignored.
                        if (null != data && view != null) {
                            int code = data.getCode();
                            // Code 0 delivers the list and 403 reports token expiry. Every other
                            // code, including 500, goes to queryPartInfoFail with the server
                            // message.
                            if (code == 0) {
                                view.queryPartInfoSuccess(data.getData());
                            } else if (403 == code) {
                                view.tokenExpire();
                            } else {
                                view.queryPartInfoFail(data.getMsg());
                            }

                        }
                    }
                }));
    }
}
