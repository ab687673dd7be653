/*
 * Requests repair count figures and reports them to the bound view. The saved token travels in a
 * "token" header. The request runs on an IO thread, and its reply is read on the main thread. Code
 * 0 delivers the counts, 500 shows a server error, 403 reports an expired token, and any other
 * code calls repairCountRequestFail with the server's message.
 */
package com.evlalio.cjl.menu.workboard.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.contract.RepairCountContract;
import com.evlalio.cjl.menu.workboard.model.RepairCountModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RepairCountPresenter extends BasePresenter<RepairCountContract.RepairCountView> implements RepairCountContract.RepairCountPresenterContract<RepairCountContract.RepairCountView> {

    /**
     * Supplied by the constructor; repairCountRequestOperation needs only the header map.
     */
    private ApiManager apiService;

    public RepairCountPresenter(ApiManager apiService) {
        super();
        this.apiService = apiService;
    }

    @Override
    public void repairCountRequestOperation() {
        // Pulled from shared preferences on each call so the header matches the currently saved
        // token.
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // The io scheduler runs the request, and observeOn(mainThread) makes the view callbacks
        // happen on the UI thread.
        Subscription subscription = apiService.repairCountRequestOperation(headerMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RepairCountModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors are logged and passed to showError(false), which differs
                        // from the showError(true) for code 500.
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(RepairCountModel repairCountModel) {
                        // Drops the reply without any view call if it is null or the view is no
                        // longer attached.
                        if (null == repairCountModel || view == null) {
                            return;
                        }
                        int code = repairCountModel.getCode();
                        if (code == 0) {
                            // Example: code 0 sends getData() to repairCountRequestSuccess; code
                            // 401 reaches repairCountRequestFail with the msg.
                            view.repairCountRequestSuccess(repairCountModel.getData());
                        } else if (500 == code) {
                            view.showError(true);
                        } else if (403 == code) {
                            view.tokenExpire();
                        } else {
                            view.repairCountRequestFail(repairCountModel.getMsg());
                        }
                    }
                });
        // Handed to addSubscription in BasePresenter.
        addSubscription(subscription);
    }
}
