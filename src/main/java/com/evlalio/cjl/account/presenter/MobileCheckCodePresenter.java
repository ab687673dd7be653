/*
 * Requests SMS check codes through ApiManager for two flows: a forgotten-password request keyed by
 * account and mobile number, and a general request keyed by phone number and a template key.
 * Neither call sends a token header, and each sends only a two-entry map. Both responses go
 * through the same dispatch. Code 0 passes getCheckCode() to the view, 500 calls showError(true),
 * any other code shows the server message, and a thrown error calls showError(false).
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.contract.VerificationCodeContract;
import com.evlalio.cjl.account.model.MobileCheckCodeModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 *         备注:员工管理:验证码
 */

public class MobileCheckCodePresenter extends BasePresenter<VerificationCodeContract.View2> implements VerificationCodeContract.Model<VerificationCodeContract.View2> {
    /**
     * Set once in the constructor and shared by both request methods.
     */
    private ApiManager apiService;

    public MobileCheckCodePresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getForgetPwdMobileCheckCodeRequestOperation(String account, String mobileNum) {
        // The keys mobile and userName are the names the endpoint receives. Renaming them changes
        // the request.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobileNum);
        map.put("userName", account);


        addSubscription(apiService.getForgetPwdMobileCheckCodeRequestOperation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MobileCheckCodeModel>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // Reached when the request throws rather than returning a response. The
                        // view is told with false, not true.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(MobileCheckCodeModel mobileCheckCodeModel) {
                        if (mobileCheckCodeModel != null && view != null) {
                            Logger.json(JSON.toJSONString(mobileCheckCodeModel));
                            // There is no 403 branch here, so an expired-token code reaches
                            // getMsgFail like any other failure. For example, code 403 shows msg
                            // instead of calling a token-expiry callback.
                            int code = mobileCheckCodeModel.getCode();
                            if (code == 0) {
                                // The check code returned by the server is handed to the view as
                                // is.
                                view.getMobileCheckCodeSuccess(mobileCheckCodeModel.getCheckCode());
                            } else if (500 == code) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(mobileCheckCodeModel.getMsg());
                            }
                        }
                    }
                }));
    }


    @Override
    public void getMobileCheckCodeRequestOperation(String phoneNumber, String templateKey) {
        // templateKey and the phone number are forwarded unchanged. This presenter places no limit
        // on their values or format.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        map.put("templateKey", templateKey);
        addSubscription(apiService.getMobileCheckCodeRequestOperation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MobileCheckCodeModel>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(MobileCheckCodeModel mobileCheckCodeModel) {
                        if (mobileCheckCodeModel != null && view != null) {
                            Logger.json(JSON.toJSONString(mobileCheckCodeModel));
                            int code = mobileCheckCodeModel.getCode();
                            if (code == 0) {
                                // Handled the same way as the forgot-password flow, so from this
                                // callback alone the view cannot tell which request produced the
                                // code.
                                view.getMobileCheckCodeSuccess(mobileCheckCodeModel.getCheckCode());
                            } else if (500 == code) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(mobileCheckCodeModel.getMsg());
                            }
                        }
                    }
                }));


    }
}
