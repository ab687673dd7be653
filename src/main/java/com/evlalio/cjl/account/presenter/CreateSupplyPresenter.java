/*
 * Asks the server to create a supplier from a name and a code, then reports the result to the
 * attached view. Headers are the common map plus the stored token, and the body map holds the two
 * fields. The request runs on the io scheduler with callbacks on the main thread. Code 0 passes
 * the returned data, 500 and transport failures call showError, and any other code shows the
 * server message.
 */
package com.evlalio.cjl.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.bean.CreateSupplyBean;
import com.evlalio.cjl.account.contract.CreateSupplyContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CreateSupplyPresenter extends BasePresenter<CreateSupplyContract.View2> implements CreateSupplyContract.Model<CreateSupplyContract.View2> {
    private ApiManager apiService;

    public CreateSupplyPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getCreateSupplyRequestOperation(String supplierName, String supplierCode) {
        // Adds the stored token to the common header map.
        HashMap<String, String> mHashMap = NumberUtils.getCommonHeadMap();
        mHashMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        // Body fields are sent as given; a null name or code is still put into the map.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("supplierName", supplierName);
        hashMap.put("supplierCode", supplierCode);
        // The endpoint is called by its name as declared, getCreatSupplyRequestOperation.
        addSubscription(apiService.getCreatSupplyRequestOperation(mHashMap, hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateSupplyBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(CreateSupplyBean data) {
                        // Unlike the other presenters here, this one does not log a successful
                        // response body; it only checks it for null and for a detached view.
                        if (data != null) {
                            if (view == null) {
                                return;
                            }
                            int requestCode = data.getCode();
                            // Example: code 500 calls showError(true) and returns no data, while
                            // code 0 passes data.getData() to getCreateSupplySuccess.
                            if (requestCode == 0) {
                                view.getCreateSupplySuccess(data.getData());
                            } else if (500 == requestCode) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(data.getMsg());
                            }
                        }
                    }
                }));
    }
}
