/*
 * Requests the list of repair counselors and hands it to the bound view. The token from shared
 * preferences is the only header. The request is made on an IO thread and observed on the main
 * thread, so the view callbacks run on the UI thread. Code 0 yields the data, 500 a server error,
 * 403 token expiry, and every other code the server's message.
 */
package com.evlalio.cjl.menu.repair.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.repair.contract.RepairCounselorContract;
import com.evlalio.cjl.menu.repair.model.RepairCounselorModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RepairCounselorPresenter extends BasePresenter<RepairCounselorContract.View2> implements RepairCounselorContract.Model<RepairCounselorContract.View2> {
    private ApiManager apiService;

    public RepairCounselorPresenter(ApiManager apiManager) {
        this.apiService = apiManager;
    }

    @Override
    public void getRepairCounselorRequestOperation() {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        // No parameters besides the header map are sent, so every call asks for the same list.
        addSubscription(apiService.getRepairCounselorRequestOperation(headMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RepairCounselorModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // Called for network or decoding failures; it passes false to keep them
                        // apart from a 500 answer.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(RepairCounselorModel repairCounselorModel) {
                        // Returns quietly when the body is null or the view has gone.
                        if (repairCounselorModel == null || view == null) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(repairCounselorModel));
                        int code = repairCounselorModel.getCode();
                        // The 500 check comes before 403 here, but the codes are distinct, so the
                        // order does not change the result; code 500 always reaches
                        // showError(true).
                        if (code == 0) {
                            //成功
                            view.getRepairCounselorSuccess(repairCounselorModel.getData());
                        } else if (500 == code) {
                            view.showError(true);
                        } else if (403 == code) {
                            view.tokenExpire();
                        } else {
                            //失败
                            view.getMsgFail(repairCounselorModel.getMsg());
                        }
                    }
                }));
    }
}
