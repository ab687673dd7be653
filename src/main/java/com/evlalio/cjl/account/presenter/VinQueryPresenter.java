/*
 * Looks up car information by VIN code and passes the first match to the view. The request carries
 * a fixed key string and the VIN code, with no token from shared preferences, and its result
 * arrives on the main thread. A recode of 0 with a non-empty list sends the first entry to
 * queryCarInfoByVinCodeSuccess, 500 calls showError(true), other values pass the message to
 * getMsgFail, and a thrown error calls showError(false).
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.bean.QueryVinResultBean;
import com.evlalio.cjl.account.contract.CarInfoContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BasePresenter;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VinQueryPresenter extends BasePresenter<CarInfoContract.View2> implements CarInfoContract.Presenter<CarInfoContract.View2> {

    private ApiManager apiService;

    public VinQueryPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void queryCarInfoByVinCodeRequestOperation(String vincode) {
        // The key string goes as the first argument and the VIN as the second.
        Subscription subscribe = apiService.queryCarInfoByVinCodeRequestOperation("YOUR_VIN_QUERY_APP_KEY", vincode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<QueryVinResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(QueryVinResultBean bean) {
                        if (bean != null && view != null) {
                            // log the json
                            Logger.json(JSON.toJSONString(bean));
                            // This response carries its status in recode rather than code, but the
                            // same meanings of 0 and 500 apply.
                            int recode = bean.getRecode();
                            if (recode == 0) {
                                List<QueryVinResultBean.ListBean> beanList = bean.getList();
                                // The list must not be null, since isEmpty is called on it. Only
                                // the first entry is used, and an empty list gives the view no
                                // callback at all, neither success nor failure.
                                if(!beanList.isEmpty()){
                                    view.queryCarInfoByVinCodeSuccess(beanList.get(0));
                                }
                            } else if (500 == recode) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(bean.getMsg());
                            }
                        }
                    }
                });
        addSubscription(subscribe);

    }
}
