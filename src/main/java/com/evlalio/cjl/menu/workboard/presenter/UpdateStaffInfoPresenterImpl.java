/*
 * Sends edited staff information to the server and routes the result to the attached view.
 * getUpdateStaffInfoRequestOperation reads the saved token into a header map and passes it, with
 * the caller's field map, to the ApiManager user-info update call. The reply is observed on the
 * Android main thread and branches on its code. Code 0 reports success, 500 and 403 each get their
 * own callback, and any other code shows the message the server returned.
 */
package com.evlalio.cjl.menu.workboard.presenter;

import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.contract.StaffUpdateContract;
import com.evlalio.cjl.menu.workboard.model.MsgModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UpdateStaffInfoPresenterImpl extends BasePresenter<StaffUpdateContract.UpdateStaffInfoView> implements
        StaffUpdateContract.UpdateStaffInfoPresenter<StaffUpdateContract.UpdateStaffInfoView> {

    /**
     * Injected through the constructor and used for the single request this presenter makes.
     */
    private ApiManager apiService;

    public UpdateStaffInfoPresenterImpl(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getUpdateStaffInfoRequestOperation(Map<String, Object> map) {
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // Subscribing starts the request, and the subscription is registered with the base
        // presenter through addSubscription.
        addSubscription(apiService.getUpdateUserInfoRequestOperation(headerMap, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MsgModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(MsgModel msgModel) {
                        // A null reply or a detached view ends handling with no log and no
                        // callback.
                        if (msgModel != null && view != null) {
                            Logger.json(JSON.toJSONString(msgModel));
                            int code = msgModel.getCode();
                            if (code == 0) {  //code为0 为成功
                                view.updateStaffInfoSuccess();
                            } else if (500 == code) {
                                view.showError(true);
                            } else if (403 == code) {
                                view.tokenExpire();
                            } else {
                                view.getMsgFail(msgModel.getMsg());
                            }
                        }
                    }

                }));
    }
}
