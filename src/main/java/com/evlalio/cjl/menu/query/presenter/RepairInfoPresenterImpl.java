/*
 * Runs the repair-record query for the attached view. It reads the saved token, sends it with the
 * search key, the value and a fixed page size, and maps the reply code to one view callback. The
 * call runs on an io thread and results are observed on the Android main thread, so view methods
 * run on the UI thread. The subscription is passed to addPageSubscription together with value.
 */
package com.evlalio.cjl.menu.query.presenter;

import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.query.contract.RepairInfoContract;
import com.evlalio.cjl.menu.query.model.QueryRepairRecordModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RepairInfoPresenterImpl extends BasePresenter<RepairInfoContract.RepairInfoView> implements RepairInfoContract
        .RepairInfoPresenter<RepairInfoContract.RepairInfoView> {

    private ApiManager apiService;

    public RepairInfoPresenterImpl(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void queryRepairInfoRequestOperation(String searchKey, String value) {
        // The token is read from shared preferences under "token" and travels in the params map
        // rather than as a separate argument.
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");

        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Ten records are requested per page, sent as a string.
        String pageSize = "10";
        addPageSubscription(value, apiService.getQueryRepairRecordRequestOperation(searchKey, value, pageSize, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryRepairRecordModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.orhanobut.logger.Logger.d("e=" + e);
                        // Transport or parsing errors call showError with false, while a 500 reply
                        // calls it with true, so the flag tells the view which case occurred.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(QueryRepairRecordModel data) {
                        // A null reply or a view that has been detached leads to no callback.
                        if (null != data && view != null) {
                            int code = data.getCode();
                            // Code 0 delivers the records, 403 reports an expired token and 500
                            // shows the error view. Any other code, e.g. 2, sends the server
                            // message to queryRepairInfoFail.
                            if (code == 0) {
                                view.queryRepairInfoSuccess(data.getData());
                            } else if (403 == code) {
                                view.tokenExpire();
                            } else if (500 == code) {
                                view.showError(true);
                            } else {
                                view.queryRepairInfoFail(data.getMsg());
                            }

                        }
                    }
                }));
    }
}
