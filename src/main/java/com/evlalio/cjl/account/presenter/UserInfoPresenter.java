/*
 * Fetches one user's information and passes it to the bound view. Unlike presenters that read the
 * saved token, this one takes both the token and the enterprise user id from the caller. It sends
 * them as the only two headers, without the common header map. The call runs on the IO scheduler,
 * and the reply is handled on the Android main thread. Code 0 delivers the data, 500 reports a
 * server fault, and any other code shows the server's message.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.account.contract.UserInfoContract;
import com.evlalio.cjl.account.model.UserInfoModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BasePresenter;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取用户信息
 */

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View2> implements UserInfoContract.Model<UserInfoContract.View2> {

    /**
     * Network interface passed in through the constructor; the user-info request goes through it.
     */
    private ApiManager apiService;

    public UserInfoPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getUserInfoRequestOperation(String token, String entUserId) {

        // A fresh map is built here, so only token and entUserId are sent as headers; none of the
        // common headers are added.
        Map<String, String> addRequestHeadParams = new HashMap<>();
        addRequestHeadParams.put("token", token);
        addRequestHeadParams.put("entUserId", entUserId);

        addSubscription(apiService.getUserInfoRequestOperation(addRequestHeadParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<UserInfoModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // The false flag separates a failure with no usable reply from a
                        // server-reported code 500, which passes true.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(UserInfoModel message) {
                        if (message != null && view != null) {
                            Logger.json(JSON.toJSONString(message));
                            int code = message.getCode();
                            if (code == 0) {
                                // Code 403 has no branch here, so an expired token reaches
                                // getMsgFail with the server's message.
                                view.getUserInfoSuccess(message.getData());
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
