/*
 * Loads the list of other charge types and passes it to the bound view. The login token is the
 * only header. The call runs on an IO thread and delivers its result on the main thread. The
 * response code chooses one outcome: the data on 0, token expiry on 403, a server error on 500, or
 * the server's message for anything else.
 */
package com.evlalio.cjl.menu.repair.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.repair.contract.OtherChargesTypeContract;
import com.evlalio.cjl.menu.repair.model.OtherChargesTypeModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class OtherChargesTypePresenter extends BasePresenter<OtherChargesTypeContract.View2> implements OtherChargesTypeContract.Model<OtherChargesTypeContract.View2> {
    private ApiManager apiService;

    public OtherChargesTypePresenter(ApiManager apiManager) {

        this.apiService = apiManager;
    }
    @Override
    public void getOtherChargesTypeRequestOperation() {
        // Unlike the complete-order request, this header map holds only the token, read from
        // shared preferences under the key token.
        Map<String, String> headMap = new HashMap<>();
        headMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        addSubscription(apiService.getOtherChargesTypeRequestOperation(headMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OtherChargesTypeModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // Failures of the call itself show the error with false, leaving true for
                        // a server-reported 500.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(OtherChargesTypeModel otherChargesTypeModel) {
                        // For a null body or a detached view, the response is dropped without any
                        // view callback.
                        if (otherChargesTypeModel == null || view == null) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(otherChargesTypeModel));
                        int code = otherChargesTypeModel.getCode();
                        // Example: code 403 calls tokenExpire, while code 1 calls getMsgFail with
                        // the body's message.
                        if (code == 0) {
                            //成功
                            view.getOtherChargesTypeSuccess(otherChargesTypeModel.getData());
                        } else if (403 == code) {
                            view.tokenExpire();
                        } else if (500 == code) {
                            view.showError(true);
                        } else {
                            //失败
                            view.getMsgFail(otherChargesTypeModel.getMsg());
                        }
                    }
                }));
    }
}
