/*
 * Sends a user name to the server to check it and reports the outcome to the attached view.
 * Headers are the common map plus the stored token, and the body map holds only the user name. The
 * request runs on the io scheduler and callbacks arrive on the main thread. Code 0 is success, 209
 * is a check failure with its own callback, 500 and transport failures call showError, and any
 * other code shows the server's message.
 */
package com.evlalio.cjl.account.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.contract.CheckUserContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.model.MsgModel;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CheckUserPresenter extends BasePresenter<CheckUserContract.View2> implements CheckUserContract.Model<CheckUserContract.View2> {
    private ApiManager apiService;

    public CheckUserPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getCheckUserRequestOperation(String userName) {
        // Adds the stored token to the shared common headers.
        HashMap<String, String> mHashMap = NumberUtils.getCommonHeadMap();
        mHashMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        Map<String, String> hashMap = new HashMap<>();
        // userName goes in as given; a HashMap accepts null, so a null name is still sent as an
        // entry.
        hashMap.put("userName", userName);
        addSubscription(apiService.getCheckUserRequestOperation(mHashMap, hashMap)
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
                    public void onNext(MsgModel data) {
                        // Runs before the null check, so even a null body leaves a log line, with
                        // the code shown as null.
                        Log.d("test", "onNext: 什么鬼？？code==" + (data == null ? null : data.getCode()));
                        if (data != null) {
                            if (view == null) {
                                return;
                            }
                            Logger.json(JSON.toJSONString(data));
                            int requestCode = data.getCode();
                            // Example: code 209 calls getCheckUserFail with no message, while code
                            // 300 reaches getMsgFail(data.getMsg()).
                            if (requestCode == 0) {
                                view.getCheckUserSuccess();
                            } else if (500 == requestCode) {
                                view.showError(true);
                            } else if (209 == requestCode) {
                                view.getCheckUserFail();
                            } else {
                                view.getMsgFail(data.getMsg());
                            }
                        }
                    }
                }));
    }
}
