/*
 * Loads the repair types under parent code 1 and passes them to the bound view. The stored token
 * is the only header. The request runs on an IO thread and reports on the main thread. Code 0
 * hands the list to the view, 500 shows a server error, 403 signals token expiry, and any other
 * code shows the server's message.
 */
package com.evlalio.cjl.menu.repair.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.repair.contract.RepairTypeContract;
import com.evlalio.cjl.menu.repair.model.RepairTypeModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RepairTypePresenter extends BasePresenter<RepairTypeContract.View2> implements RepairTypeContract.Model<RepairTypeContract.View2> {
    private ApiManager apiService;

    public RepairTypePresenter(ApiManager apiManager) {
        this.apiService = apiManager;
    }

    @Override
    public void getRepairTypeRequestOperation() {
        // The parent code is fixed here, so every call requests the same set, whereas the parts
        // presenter takes its parent code as an argument.
        String parentCode = "1";
        Map<String, String> headMap = new HashMap<>();
        headMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        addSubscription(apiService.getRepairTypeRequestOperation(headMap, parentCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RepairTypeModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // Network or parsing failures show the error with false.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(RepairTypeModel repairTypeModel) {
                        // No view callback runs for a null body or a detached view.
                        if (repairTypeModel == null || view == null) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(repairTypeModel));
                        int code = repairTypeModel.getCode();
                        // Success reads getList() rather than getData(): code 0 sends that list to
                        // getRepairTypeSuccess, while code 403 calls tokenExpire.
                        if (code == 0) {
                            //成功
                            view.getRepairTypeSuccess(repairTypeModel.getList());
                        } else if (500 == code) {
                            view.showError(true);
                        } else if (403 == code) {
                            view.tokenExpire();
                        } else {
                            //失败
                            view.getMsgFail(repairTypeModel.getMsg());
                        }
                    }
                }));
    }
}
