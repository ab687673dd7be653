/*
 * Loads one page of enterprise complaints and hands the page's data, or the failure kind, to the
 * bound view. The request carries the stored token in a "token" header, the page string, and a
 * fixed "10". It runs on an IO thread with the reply handled on the main thread. There code 0
 * delivers the data, 500 a server error, 403 an expired token, and anything else the server's
 * message.
 */
package com.evlalio.cjl.menu.workboard.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.contract.ComplainContract;
import com.evlalio.cjl.menu.workboard.model.ComplainInfoModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ComplainInfoPresenter extends BasePresenter<ComplainContract.ComplainInfoView> implements ComplainContract.ComplainInfoPresenterContract<ComplainContract.ComplainInfoView> {

    /**
     * Constructor-supplied API object whose getEnterpriseComplaintRequestOperation returns the
     * Observable for a page.
     */
    private ApiManager apiService;

    public ComplainInfoPresenter(ApiManager apiService) {
        super();
        this.apiService = apiService;
    }

    @Override
    public void getComplainInfoRequestOperation(String page) {
        // Looked up in shared preferences under "token" each time a page is requested.
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // The page string is sent as given and followed by the constant "10"; the header map comes
        // first in this call's argument order.
        Subscription subscription = apiService.getEnterpriseComplaintRequestOperation(headerMap,page,"10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ComplainInfoModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors are logged and shown through showError(false), separate
                        // from the showError(true) used for code 500.
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(ComplainInfoModel complainInfoModel) {
                        // A null reply or a detached view ends the callback quietly.
                        if (null == complainInfoModel || view == null) {
                            return;
                        }
                        int code = complainInfoModel.getCode();
                        // Example: code 0 passes getData() to getComplainInfoSuccess, while code
                        // 401 falls through to getMsgFail with the msg.
                        if (code == 0) {
                            view.getComplainInfoSuccess(complainInfoModel.getData());
                        } else if (500 == code) {
                            view.showError(true);
                        } else if (403 == code) {
                            view.tokenExpire();
                        } else {
                            view.getMsgFail(complainInfoModel.getMsg());
                        }
                    }
                });
        // Uses addPageSubscription with the page string as well, rather than the plain
        // addSubscription used by the single-shot requests.
        addPageSubscription(page, subscription);
    }
}
