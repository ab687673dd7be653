/*
 * Fetches advert data for the logged-in user and passes it to the attached view. Headers come from
 * the shared common map plus the stored token. The request runs on the io scheduler and its result
 * is delivered on the main thread. Code 0 hands over the data, 500 and transport failures call
 * showError, and any other code shows the server's message.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.bean.AdvertBean;
import com.evlalio.cjl.account.contract.AdvertContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class AdvertPresenter extends BasePresenter<AdvertContract.View2> implements AdvertContract.Model<AdvertContract.View2> {
    private ApiManager apiService;

    public AdvertPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getAdvertRequestOperation() {
        // Starts from the common header map and adds the token read from shared preferences under
        // "token".
        HashMap<String, String> mHashMap = NumberUtils.getCommonHeadMap();
        mHashMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        addSubscription(apiService.getAdvertRequestOperation(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AdvertBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure calls showError(false); a server-reported 500 calls
                        // showError(true), so the flag tells the two cases apart.
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(AdvertBean data) {
                        if (data != null) {
                            if (view == null) {
                                return;
                            }
                            Logger.json(JSON.toJSONString(data));
                            int requestCode = data.getCode();
                            // There is no 403 branch here, so an expired token lands in getMsgFail
                            // with the server's message, like any other nonzero code except 500.
                            if (requestCode == 0) {
                                view.getAdvertSuccess(data.getData());
                            } else if (500 == requestCode) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(data.getMsg());
                            }
                        }
                    }
                }));
    }

}
