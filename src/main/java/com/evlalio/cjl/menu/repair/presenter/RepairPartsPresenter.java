/*
 * Loads repair part categories and paged lists of parts for a repair order and passes them to the
 * bound view. The category request goes through addSubscription. The detail and search requests go
 * through addPageSubscription with the requested page number and a fixed page size of 10. Detail
 * and search share one API method: search passes empty strings for two filters and puts its search
 * text where detail passes the brand. Each response is mapped by code: 0 to the matching success
 * callback, 403 to token expiry, 500 to a server error, and anything else to the server's message.
 */
package com.evlalio.cjl.menu.repair.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.repair.contract.RepairPartsContract;
import com.evlalio.cjl.menu.repair.model.RepairPartsModel;
import com.evlalio.cjl.menu.repair.model.RepairPartsTypeModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RepairPartsPresenter extends BasePresenter<RepairPartsContract.View2> implements RepairPartsContract.Model<RepairPartsContract.View2> {
    /**
     * API client given to the constructor and shared by all three requests.
     */
    private ApiManager apiService;

    public RepairPartsPresenter(ApiManager apiManager) {
        this.apiService = apiManager;
    }

    @Override
    public void getRepairPartsTypeRequestOperation(String orderNo, String parentCode) {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));

        // The order number and the parent category code are passed straight through, so the
        // categories returned depend on which parent the caller names.
        addSubscription(apiService.getRepairPartsTypeRequestOperation(headMap, orderNo, parentCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RepairPartsTypeModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // A failed call shows the error with false, while a 500 answer uses true.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(RepairPartsTypeModel repairPartsTypeModel) {
                        if (repairPartsTypeModel == null || view == null) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(repairPartsTypeModel));
                        int code = repairPartsTypeModel.getCode();
                        // On success the view gets getList() from the model, not getData() as the
                        // part lists do.
                        if (code == 0) {
                            //成功
                            view.getRepairPartsTypeSuccess(repairPartsTypeModel.getList());
                        } else if (403 == code) {
                            view.tokenExpire();
                        } else if (500 == code) {
                            view.showError(true);
                        } else {
                            //失败
                            view.getMsgFail(repairPartsTypeModel.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getRepairPartsDetailRequestOperation(String orderNo,String partsCode, String partsName, String partsBrand, String pageNum) {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        // The page size is a constant string of 10, and only pageNum varies between calls.
        String pageSize = "10";
        // The page number is also handed to addPageSubscription along with the subscription.
        addPageSubscription(pageNum, apiService.getRepairPartsDetailRequestOperation(headMap, orderNo, partsCode, partsName, partsBrand, pageSize, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RepairPartsModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(RepairPartsModel repairPartsModel) {
                        // A null body or detached view ends handling with no callback.
                        if (repairPartsModel == null || view == null) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(repairPartsModel));
                        int code = repairPartsModel.getCode();
                        // The success callback also receives the partsName this call was made
                        // with, captured by the inner class, so results arrive paired with their
                        // query.
                        if (code == 0) {
                            //成功
                            view.getRepairPartsDetailSuccess(repairPartsModel.getData(), partsName);
                        } else if (403 == code) {
                            view.tokenExpire();
                        } else if (500 == code) {
                            view.showError(true);
                        } else {
                            //失败
                            view.getMsgFail(repairPartsModel.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getRepairPartsSearchRequestOperation(String orderNo, String searchNo, String pageNum) {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        String pageSize = "10";
        // Reuses the detail API method: the code and name filters are empty strings and searchNo
        // takes the brand position, with the other arguments as in the detail call.
        addPageSubscription(pageNum, apiService.getRepairPartsDetailRequestOperation(headMap, orderNo, "", "", searchNo, pageSize, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RepairPartsModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(RepairPartsModel repairPartsModel) {
                        if (repairPartsModel == null || view == null) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(repairPartsModel));
                        int code = repairPartsModel.getCode();
                        // Unlike the detail call, success calls the search callback and does not
                        // pass the query back.
                        if (code == 0) {
                            //成功
                            view.getRepairPartsSearchSuccess(repairPartsModel.getData());
                        } else if (403 == code) {
                            view.tokenExpire();
                        } else if (500 == code) {
                            view.showError(true);
                        } else {
                            //失败
                            view.getMsgFail(repairPartsModel.getMsg());
                        }
                    }
                }));
    }
}
