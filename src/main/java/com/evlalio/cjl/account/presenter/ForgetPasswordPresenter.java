/*
 * Sends a password reset request and tells a ForgetPasswordContract view how it went.
 * getForgetPasswordRequestOperation puts the mobile number, user name, verification code and new
 * password into one map. No token or common headers are sent, so the request does not depend on a
 * login. Result code 0 calls resetPasswordSuccess with no data, 500 shows a server error, and any
 * other code shows the server's message.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.contract.ForgetPasswordContract;
import com.evlalio.cjl.account.model.OperationModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述： 忘记密码  重置密码接口
 */
public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordContract.View2> implements ForgetPasswordContract.Model<ForgetPasswordContract.View2> {
    /**
     * Supplied through the constructor; the reset request goes through it.
     */
    private ApiManager apiService;

    public ForgetPasswordPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getForgetPasswordRequestOperation(String username, String phone, String code, String password) {
        // The server expects these key names: phone is sent as mobile, code as checkCode and
        // password as newPassword.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("userName", username);
        map.put("checkCode", code);
        map.put("newPassword", password);
        addSubscription(apiService.getForgetPasswordRequestOperation(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OperationModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // A failed request with no usable answer shows showError(false), unlike
                        // the true passed for code 500.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(OperationModel model) {
                        // Skips the response when the body is null or no view is attached.
                        if (model == null || null == view) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(model));
                        // This local shadows the code parameter of the outer method and holds the
                        // response's result code, not the verification code.
                        int code = model.getCode();
                        switch (code) {
                            case 0:
                                view.resetPasswordSuccess();
                                break;
                            case 500:
                                view.showError(true);
                                break;
                            // Any other code, for example a rejected verification code reported by
                            // the server, shows the server's msg through getMsgFail.
                            default:
                                view.getMsgFail(model.getMsg());
                                break;
                        }
                    }
                }));
    }
}
