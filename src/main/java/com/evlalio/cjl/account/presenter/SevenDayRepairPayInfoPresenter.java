/*
 * Loads one page of seven-day repair payment data through ApiManager. The caller's map is sent as
 * the request parameters, with the saved token in the common header map. The request runs on the
 * IO scheduler and reports on the Android main thread. Code 0 delivers getData() to the view, 500
 * calls showError(true), any other code shows the server message, and a thrown error calls
 * showError(false).
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.bean.SevenDayRepairPayInfoBean;
import com.evlalio.cjl.account.contract.SevenDayRepairPayInfoContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SevenDayRepairPayInfoPresenter extends BasePresenter<SevenDayRepairPayInfoContract.View2> implements SevenDayRepairPayInfoContract.Model<SevenDayRepairPayInfoContract.View2> {
    /**
     * Set once in the constructor and used only by the page request.
     */
    private ApiManager apiService;

    public SevenDayRepairPayInfoPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }


    @Override
    public void getSevenDayRepairPayInfoRequestOperation(Map<String, String> map) {
        // The token is read from shared preferences at every call rather than cached, so the most
        // recently saved token is sent.
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        HashMap<String, String> headParameter = NumberUtils.getCommonHeadMap();
        headParameter.put("token", token);
        // The map is read for page and is also sent whole as the request parameters. A missing
        // page key hands null to addPageSubscription.
        addPageSubscription(map.get("page"), apiService.getSevenDayRepairPayInfoRequestOperation(headParameter, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SevenDayRepairPayInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // Exceptions from the request arrive here instead of in onNext and are
                        // reported with false, which sets them apart from the code 500 case.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(SevenDayRepairPayInfoBean sevenDayRepairPayInfoBean) {
                        if (sevenDayRepairPayInfoBean != null && view != null) {
                            Logger.json(JSON.toJSONString(sevenDayRepairPayInfoBean));
                            // For example, code 403 matches neither 0 nor 500 and goes to
                            // getMsgFail, since there is no token-expiry branch.
                            int code = sevenDayRepairPayInfoBean.getCode();
                            if (code == 0) {
                                // The data is forwarded as is, even if it is null when the code is
                                // 0.
                                view.getSevenDayRepairPayInfoSuccess(sevenDayRepairPayInfoBean.getData());
                            } else if (500 == code) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(sevenDayRepairPayInfoBean.getMsg());
                            }
                        }
                    }
                }));
    }
}
