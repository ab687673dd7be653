/*
 * Loads scroll information for the signed-in user and passes it to the view. The token stored
 * under "token" in shared preferences is added to the map from NumberUtils.getCommonHeadMap, and
 * the request runs on the io scheduler with its result delivered on the main thread. Code 0 sends
 * the data to getScrollinfoeSuccess, 500 calls showError(true), other codes pass the server
 * message to getMsgFail, and a thrown error calls showError(false).
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.bean.ScrollinfoBean;
import com.evlalio.cjl.account.contract.ScrollInfoContract;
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

public class ScrollInfoPresenter extends BasePresenter<ScrollInfoContract.View2> implements ScrollInfoContract.Model<ScrollInfoContract.View2> {

    private ApiManager apiService;

    public ScrollInfoPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }


    @Override
    public void getScrollinfoRequestOperation() {
        // The token is read on each call, so the request always uses the value currently saved.
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        HashMap<String, String> map = NumberUtils.getCommonHeadMap();
        // Adding the token to the fresh common map puts it alongside the shared entries in a
        // single request map.
        map.put("token", token);

        Subscription subscribe = apiService.getScrollModelInfoRequestOperation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ScrollinfoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(ScrollinfoBean bean) {
                        // Null responses, or responses that arrive once the view has gone, are
                        // ignored.
                        if (bean != null && view != null) {
                            // log the json
                            Logger.json(JSON.toJSONString(bean));
                            int code = bean.getCode();
                            if (code == 0) {
                                view.getScrollinfoeSuccess(bean.getData());
                            } else if (500 == code) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(bean.getMsg());
                            }
                        }
                    }
                });

        // The subscription goes to addSubscription in BasePresenter.
        addSubscription(subscribe);
    }
}
