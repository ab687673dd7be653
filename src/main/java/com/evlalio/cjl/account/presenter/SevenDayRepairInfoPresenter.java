/*
 * Loads one page of seven-day repair vehicle data through ApiManager. The caller's map is sent as
 * the request parameters, with the saved token in the common header map. The request runs on the
 * IO scheduler and reports on the Android main thread. Code 0 delivers getData() to the view, 500
 * calls showError(true), any other code shows the server message, and a thrown error calls
 * showError(false).
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.bean.SevenDayRepairInfoBean;
import com.evlalio.cjl.account.contract.SevenDayRepairInfoContract;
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

public class SevenDayRepairInfoPresenter extends BasePresenter<SevenDayRepairInfoContract.View2> implements SevenDayRepairInfoContract.Model<SevenDayRepairInfoContract.View2> {
    /**
     * Set once in the constructor and used only by the page request.
     */
    private ApiManager apiService;

    public SevenDayRepairInfoPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    /**
     * 获取7天维修车辆信息
     *
     * @param map
     */
    @Override
    public void getSevenDayRepairInfoRequestOperation(Map<String, String> map) {
        // The token is read fresh from shared preferences on each call, so a token saved after
        // login is used without rebuilding the presenter.
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        HashMap<String, String> headParameter = NumberUtils.getCommonHeadMap();
        headParameter.put("token", token);
        // The page value comes from the same map and is handed to addPageSubscription. If the map
        // has no page key, null is passed.
        addPageSubscription(map.get("page"), apiService.getSevenDayRepairInfoRequestOperation(headParameter, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SevenDayRepairInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // Covers exceptions thrown by the request, which never reach onNext. It is
                        // reported with false, not the true used for code 500.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(SevenDayRepairInfoBean sevenDayRepairInfoBean) {
                        if (sevenDayRepairInfoBean != null && view != null) {
                            Logger.json(JSON.toJSONString(sevenDayRepairInfoBean));
                            // No 403 branch exists here, so an expired token ends up in getMsgFail
                            // with the server message.
                            int code = sevenDayRepairInfoBean.getCode();
                            if (code == 0) {
                                // getData() is passed through unchecked and may be null even when
                                // the code is 0.
                                view.getSevenDayRepairInfoSuccess(sevenDayRepairInfoBean.getData());
                            } else if (500 == code) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(sevenDayRepairInfoBean.getMsg());
                            }
                        }
                    }
                }));
    }
}
