/*
 * Fetches one complaint's detail by id and passes the result, or the kind of failure, to the bound
 * view. The saved login token is sent as a "token" header. The call runs on an IO thread and its
 * reply is handled on the Android main thread. There the reply's code decides the view call: 0
 * delivers the detail data, 500 shows a server error, 403 reports an expired token, and every
 * other code shows the server's message.
 */
package com.evlalio.cjl.menu.workboard.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.contract.ComplainDetailContract;
import com.evlalio.cjl.menu.workboard.model.ComplainDetailModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ComplainDetailPresenter extends BasePresenter<ComplainDetailContract.ComplainDetailView> implements ComplainDetailContract.ComplainDetailPresenterContract<ComplainDetailContract.ComplainDetailView> {

    /**
     * Comes from the constructor and provides getComplaintDetalRequestOperation, the only request
     * this presenter makes.
     */
    private ApiManager apiService;

    public ComplainDetailPresenter(ApiManager apiService) {
        super();
        this.apiService = apiService;
    }

    @Override
    public void getComplainDetailInfoRequestOperation(int id) {
        // Read fresh from shared preferences for each request rather than kept in a field.
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // The id and header map go straight to the API; the io scheduler does the work and the
        // main thread receives the callbacks.
        Subscription subscription = apiService.getComplaintDetalRequestOperation(id,headerMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ComplainDetailModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors raised by the stream itself are logged and shown with
                        // showError(false), unlike the showError(true) used for code 500.
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(ComplainDetailModel complainDetailModel) {
                        // Nothing reaches the view when the reply is null or the view is gone.
                        if (null == complainDetailModel || view == null) {
                            return;
                        }
                        int code = complainDetailModel.getCode();
                        // The code is checked against 0, then 500, then 403; any other value, such
                        // as 404, goes to getMsgFail with the reply's msg.
                        if (code == 0) {
                            view.getComplainDetailInfoSuccess(complainDetailModel.getData());
                        } else if (500 == code) {
                            view.showError(true);
                        } else if (403 == code) {
                            view.tokenExpire();
                        } else {
                            view.getMsgFail(complainDetailModel.getMsg());
                        }
                    }
                });
        // The running subscription is passed to the base class through addSubscription.
        addSubscription(subscription);
    }
}
