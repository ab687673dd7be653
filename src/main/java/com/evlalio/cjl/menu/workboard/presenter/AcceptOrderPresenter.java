/*
 * Sends an accept-order request for one order id and turns the server's reply into calls on the
 * bound view. The stored login token goes out in a "token" header. The request runs on an IO
 * thread and the reply arrives on the Android main thread. There the response code picks the
 * outcome: 0 reports success with the server's message, 403 an expired token, 500 a server error,
 * and any other code a failure.
 */
package com.evlalio.cjl.menu.workboard.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.contract.AcceptOrderContract;
import com.evlalio.cjl.menu.workboard.model.MsgModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AcceptOrderPresenter extends BasePresenter<AcceptOrderContract.AcceptOrderView> implements AcceptOrderContract.AcceptOrderPresenterContract<AcceptOrderContract.AcceptOrderView> {

    /**
     * Supplied through the constructor; its acceptOrderRequestOperation builds the Observable that
     * this presenter subscribes to.
     */
    private ApiManager apiService;

    public AcceptOrderPresenter(ApiManager apiService) {
        super();
        this.apiService = apiService;
    }

    @Override
    public void acceptOrderRequestOperation(int id) {
        // The token is read from shared preferences on every call, so a token saved after this
        // presenter was built is still sent.
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // Subscribing starts the request: subscribeOn(io) keeps the network work off the UI
        // thread, and observeOn(mainThread) lets the callbacks touch the view.
        Subscription subscription = apiService.acceptOrderRequestOperation(id,headerMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MsgModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error is logged and reported as showError(false), while a
                        // server reply with code 500 uses showError(true).
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(MsgModel acceptOrder) {
                        // A null reply or a detached view drops the result with no callback.
                        if (null == acceptOrder || view == null) {
                            return;
                        }
                        int code = acceptOrder.getCode();
                        // Example: a reply with code 401 matches none of 0, 403 or 500 and ends in
                        // acceptOrderFail with the reply's msg.
                        if (code == 0) {
                            view.acceptOrderSuccess(acceptOrder.getMsg());
                        } else if (403 == code) {
                            view.tokenExpire();
                        } else if (500 == code) {
                            view.showError(true);
                        } else {
                            view.acceptOrderFail(acceptOrder.getMsg());
                        }
                    }
                });
        // Handed to BasePresenter's addSubscription once the request has started.
        addSubscription(subscription);
    }
}
