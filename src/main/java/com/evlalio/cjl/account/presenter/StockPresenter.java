/*
 * Loads the stock list for the logged-in account and passes it to the bound view. The request
 * builds the common header map and adds the token saved in shared preferences. It calls ApiManager
 * on the IO scheduler and handles the reply on the Android main thread. Code 0 hands the reply's
 * data to the view, 500 reports a server fault, and any other code shows the server's message. A
 * transport or parsing error reports a general failure.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.account.bean.StockBean;
import com.evlalio.cjl.account.contract.StockContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 库存
 */

public class StockPresenter extends BasePresenter<StockContract.View2> implements StockContract.Model<StockContract.View2> {

    /**
     * Network interface passed in through the constructor; the stock request goes through it.
     */
    private ApiManager apiService;

    public StockPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getStockRequestOperation() {

        HashMap<String, String> addRequestHeadParams = NumberUtils.getCommonHeadMap();
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        // HashMap.put replaces any token entry already in the common headers, so the token saved
        // in shared preferences is the one sent.
        addRequestHeadParams.put("token", token);

        addSubscription(apiService.getStockRequestOperation(addRequestHeadParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<StockBean>() {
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
                    public void onNext(StockBean message) {
                        if (message != null && view != null) {
                            Logger.json(JSON.toJSONString(message));
                            int code = message.getCode();
                            if (code == 0) {
                                // The data object is passed to the view as received; an empty
                                // stock list still counts as success.
                                view.getStockSuccess(message.getData());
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
