/*
 * Loads the supplier list and passes it to the bound view. The request builds the common header
 * map and adds the token saved in shared preferences. It calls ApiManager on the IO scheduler and
 * handles the reply on the Android main thread. Reply code 0 hands the data to the view, 500
 * reports a server fault, and any other code shows the server's message. A transport or parsing
 * error reports a general failure instead.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.account.bean.SupplyBean;
import com.evlalio.cjl.account.contract.SupplyContract;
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
 * 供应商
 */

public class SupplyPresenter extends BasePresenter<SupplyContract.View2> implements SupplyContract.Model<SupplyContract.View2> {

    /**
     * Network interface passed in through the constructor; the supplier request goes through it.
     */
    private ApiManager apiService;

    public SupplyPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getSupplyRequestOperation() {
        HashMap<String, String> addRequestHeadParams = NumberUtils.getCommonHeadMap();
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        // HashMap.put replaces any token entry already in the common headers, so the token saved
        // in shared preferences is the one sent.
        addRequestHeadParams.put("token", token);

        addSubscription(apiService.getSupplyRequestOperation(addRequestHeadParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<SupplyBean>() {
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
                    public void onNext(SupplyBean message) {
                        if (message != null && view != null) {
                            Logger.json(JSON.toJSONString(message));
                            int code = message.getCode();
                            if (code == 0) {
                                // The reply's data is handed to the view unchanged; an empty
                                // supplier list still counts as success.
                                view.getSupplySuccess(message.getData());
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
