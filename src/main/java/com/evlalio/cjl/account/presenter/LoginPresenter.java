/*
 * Logs the user in and reports the outcome to a LoginContract view. loginRequestOperation first
 * asks the view to show a progress popup. It then sends the user name and password with no token
 * or common headers and observes the reply on the main thread. onError and onNext close the popup,
 * and a response with code 0 passes both the user data and the token to loginSuccess.
 */
package com.evlalio.cjl.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.contract.LoginContract;
import com.evlalio.cjl.account.model.LoginModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：  登录接口
 */
public class LoginPresenter extends BasePresenter<LoginContract.View2> implements LoginContract.Model<LoginContract.View2> {
    /**
     * Supplied through the constructor; the login request goes through it.
     */
    private ApiManager apiService;

    public LoginPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loginRequestOperation(String username, String password) {
        // The popup is shown before the request starts so the user sees progress, and the
        // callbacks below close it.
        view.showOperationPopupWindow("正在登录");
        Map<String, String> map = new HashMap<>();
        map.put("userName", username);
        map.put("password", password);
        addSubscription(apiService.loginRequestOperation(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LoginModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                        // The popup is closed after the error is shown, so a failed request does
                        // not leave it open.
                        view.closingPopupWindow();
                    }

                    @Override
                    public void onNext(LoginModel model) {
                        if (model == null || null == view) {
                            return;
                        }
                        // The popup is closed only after the null check, once a response body has
                        // arrived.
                        view.closingPopupWindow();
                        int code = model.getCode();
                        // Only code 0 counts as success; any other code, including 500 or 403,
                        // goes to getMsgFail with the server's msg.
                        if (code == 0) {
                            view.loginSuccess(model.getData(),model.getToken());
                        } else {
                            view.getMsgFail(model.getMsg());
                        }
                    }
                }));
    }
}
