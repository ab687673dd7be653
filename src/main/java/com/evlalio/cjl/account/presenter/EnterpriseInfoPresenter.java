/*
 * Sends an enterprise-information update to the server and reports the outcome to the bound view.
 * The single request method reads the saved login token and puts it in a header map. It passes
 * that map with the caller's field map to ApiManager; the call runs on the IO scheduler and its
 * result is handled on the Android main thread. The reply code picks the view callback: 0 for
 * success, 500 for a server fault, and any other code for a message failure. A transport or
 * parsing error goes to the general error callback.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.account.contract.EnterpriseInfoUpdateContract;
import com.evlalio.cjl.account.model.EnterpriseInfoModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 企业信息
 */

public class EnterpriseInfoPresenter extends BasePresenter<EnterpriseInfoUpdateContract.View2> implements EnterpriseInfoUpdateContract.Model<EnterpriseInfoUpdateContract.View2> {

    /**
     * Network interface passed in through the constructor; every request this presenter makes goes
     * through it.
     */
    private ApiManager apiService;

    public EnterpriseInfoPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getUpdateEnterpriseInfoRequestOperation(Map<String, Object> map) {

        // The token is read from shared preferences on each call, so a token saved after this
        // presenter was built is still the one sent.
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> addRequestHeadParams = new HashMap<>();
        addRequestHeadParams.put("token", token);

        Map<String, String> body = new HashMap<>();
        body.put("entInfo", JSON.toJSONString(map));

        addSubscription(apiService.getUpdateEnterpriseInfoRequestOperation(addRequestHeadParams, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<EnterpriseInfoModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // The false flag marks a failure with no usable server reply, as opposed
                        // to the true flag given below when the server answers with code 500.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(EnterpriseInfoModel message) {
                        if (message != null && view != null) {
                            Logger.json(JSON.toJSONString(message));
                            int code = message.getCode();
                            // Code 403 has no branch of its own here, so an expired-token reply
                            // reaches getMsgFail with the server's message text.
                            if (code == 0) {
                                view.updateEnterpriseInfoSuccess();
                            } else if (500 == code) {
                                //服务器内部错误
                                view.showError(true);
                            } else {
                                view.getMsgFail(message.getMsg());
                            }
                        }
                    }
                }));
    }
}
