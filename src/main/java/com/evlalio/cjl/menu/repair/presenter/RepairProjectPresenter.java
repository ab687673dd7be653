/*
 * Loads paged repair projects for a repair order and passes them to the bound view, either
 * filtered by parent code and project name or through a search. Both methods call the same API
 * method on an IO thread, observe on the main thread and register through addPageSubscription.
 * Code 0 goes to the list or search success callback, 403 to token expiry, 500 to a server error,
 * and any other code to the server's message.
 */
package com.evlalio.cjl.menu.repair.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.repair.contract.RepairProjectContract;
import com.evlalio.cjl.menu.repair.model.RepairProjectModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RepairProjectPresenter extends BasePresenter<RepairProjectContract.View2> implements RepairProjectContract.Model<RepairProjectContract.View2> {
    /**
     * API client from the constructor, used by both requests.
     */
    private ApiManager apiService;

    public RepairProjectPresenter(ApiManager apiManager) {
        this.apiService = apiManager;
    }

    @Override
    public void getRepairProjectRequestOperation(String orderNo, String parentCode, String projectName, String pageNum) {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        // Fixed page size of 10, sent as a string together with the page number.
        String pageSize = "10";
        // In this call the page number comes before the page size, and pageNum is also given to
        // addPageSubscription.
        addPageSubscription(pageNum, apiService.getRepairProjectRequestOperation(headMap, orderNo, parentCode, projectName, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RepairProjectModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // A failed call reports false to showError, while true is kept for a 500
                        // answer.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(RepairProjectModel repairProjectModel) {
                        // Drops a null body or a response that arrives after the view is gone.
                        if (repairProjectModel == null || view == null) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(repairProjectModel));
                        int code = repairProjectModel.getCode();
                        // projectName is captured from the method's argument and handed back with
                        // the data, so each result arrives with the name it was requested for.
                        if (code == 0) {
                            //成功
                            view.getRepairProjectSuccess(repairProjectModel.getData(), projectName);
                        } else if (403 == code) {
                            view.tokenExpire();
                        } else if (500 == code) {
                            view.showError(true);
                        } else {
                            //失败
                            view.getMsgFail(repairProjectModel.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getRepairProjectSearchRequestOperation(String orderNo, String searchNo) {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        String pageSize = "10";
        // Calls the same API method as the list request, with empty strings for the parent code
        // and project name.
        addPageSubscription(searchNo, apiService.getRepairProjectRequestOperation(headMap, orderNo, "", "", searchNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RepairProjectModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(RepairProjectModel repairProjectModel) {
                        if (repairProjectModel == null || view == null) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(repairProjectModel));
                        int code = repairProjectModel.getCode();
                        // Example: code 0 calls getRepairProjectSearchSuccess with the data but,
                        // unlike the list, no name, while code 403 calls tokenExpire.
                        if (code == 0) {
                            //成功
                            view.getRepairProjectSearchSuccess(repairProjectModel.getData());
                        } else if (403 == code) {
                            view.tokenExpire();
                        } else if (500 == code) {
                            view.showError(true);
                        } else {
                            //失败
                            view.getMsgFail(repairProjectModel.getMsg());
                        }
                    }
                }));
    }
}
