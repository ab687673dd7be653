/*
 * Fetches part-unit data for the signed-in user and passes it to the view. The request map starts
 * from NumberUtils.getCommonHeadMap and has the token stored under "token" in shared preferences
 * added to it. The call runs on the io scheduler and its result arrives on the main thread. Code 0
 * sends the data to getPartUnitSuccess, 500 calls showError(true), other codes pass the server
 * message to getMsgFail, and a thrown error calls showError(false).
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.bean.PartUnitBean;
import com.evlalio.cjl.account.contract.PartUnitContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PartUnitPresenter extends BasePresenter<PartUnitContract.View2> implements PartUnitContract.Model<PartUnitContract.View2> {
    private ApiManager apiService;

    public PartUnitPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getPartUnitRequestOperation() {
        // The common map is fetched on each call and the token is added to it, so the token
        // travels with those shared entries.
        HashMap<String,String> map = NumberUtils.getCommonHeadMap();
        // The token is read from shared preferences at request time, so a token saved after a
        // previous call is picked up by the next one.
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        map.put("token",token);
        Subscription subscribe = apiService.getPartUnitRequestOperation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PartUnitBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e="+e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(PartUnitBean bean) {
                        // A response that arrives after the view has gone, or a null bean, is
                        // dropped.
                        if (bean != null && view != null) {
                            // log the json
                            Logger.json(JSON.toJSONString(bean));
                            int code = bean.getCode();
                            if (code == 0) {
                                view.getPartUnitSuccess(bean.getData());
                            } else if (500 == code) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(bean.getMsg());
                            }
                        }
                    }
                });
        // The subscription goes to addSubscription in BasePresenter, as in the other
        // single-request presenters.
        addSubscription(subscribe);
    }
}
