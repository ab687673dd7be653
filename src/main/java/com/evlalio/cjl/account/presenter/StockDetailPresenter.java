/*
 * Fetches one stock detail by id through ApiManager and reports it to the view. The caller
 * supplies the token, which is added to the common header map instead of being read from shared
 * preferences. The request runs on the IO scheduler and reports on the Android main thread. Code 0
 * delivers getData(), 500 calls showError(true), other codes show the message, and a thrown error
 * calls showError(false).
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.bean.StockDetailBean;
import com.evlalio.cjl.account.contract.StockDetailContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.util.NumberUtils;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StockDetailPresenter extends BasePresenter<StockDetailContract.View2> implements  StockDetailContract.Model<StockDetailContract.View2>{
    /**
     * Set once in the constructor and used by the single detail request.
     */
    private ApiManager apiService;

    public StockDetailPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }


    @Override
    public void getStockDetailRequestOperation(int id, String token) {
        HashMap<String, String> headParameter = NumberUtils.getCommonHeadMap();
        // The token is sent exactly as the caller gives it, even if it is null. With no 403 branch
        // below, a rejected token shows up only through getMsgFail.
        headParameter.put("token", token);
        // The id is passed as its own argument ahead of the header map, and the subscription goes
        // to addSubscription rather than the paged variant.
        addSubscription(apiService.getStockDetailRequestOperation(id,headParameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StockDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // Reached when the request throws instead of producing a response, and
                        // reported with false, unlike the true used for code 500.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(StockDetailBean stockDetailBean) {
                        if (stockDetailBean != null && view != null) {
                            Logger.json(JSON.toJSONString(stockDetailBean));
                            int code = stockDetailBean.getCode();
                            if (code == 0) {
                                // getData() is forwarded unchecked, so the view must handle null
                                // even when the code is 0.
                                view.getStockDetailSuccess(stockDetailBean.getData());
                            } else if (500 == code) {
                                view.showError(true);
                            }
                            else {
                                view.getMsgFail(stockDetailBean.getMsg());
                            }
                        }
                    }
                }));
    }
}
