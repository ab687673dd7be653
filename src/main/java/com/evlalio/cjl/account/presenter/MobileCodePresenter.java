/*
 * Sends a verification code to a phone number and then checks a code the user typed, reporting
 * both to a MobileCodeContract view. The two methods build their requests the same way: common
 * headers plus the token stored in shared preferences, with the phone number and code passed as
 * separate ApiManager arguments. Each runs on the io scheduler and is observed on the main thread.
 * The view calls getSendMobileRequestOperation to send the code and later
 * getValidMobileCodeRequestOperation to check what the user entered; the presenter itself does not
 * enforce this order. Both map result code 0 to their own success callback, 500 to showError(true)
 * and any other code to getMsgFail.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.account.contract.MobileCodeContract;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.model.MsgModel;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：  获取手机验证码
 */
public class MobileCodePresenter extends BasePresenter<MobileCodeContract.View2> implements MobileCodeContract.Model<MobileCodeContract.View2> {
    /**
     * Supplied through the constructor; both requests go through it.
     */
    private ApiManager apiService;

    public MobileCodePresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getSendMobileRequestOperation(String phoneNumber) {
        HashMap<String, String> helpMap = NumberUtils.getCommonHeadMap();
        // The token is read from storage on each call, so the latest saved token is sent.
        helpMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        addSubscription(apiService.getSendMobileRequestOperation(phoneNumber, helpMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MsgModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // Sending failed without a server answer; false separates this case from a
                        // server reply with code 500.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(MsgModel model) {
                        // Skips the response when the body is null or no view is attached.
                        if (model == null || null == view) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(model));
                        int code = model.getCode();
                        switch (code) {
                            case 0:
                                // Success carries no data; the view only learns that the code was
                                // sent.
                                view.getCodeSuccess();
                                break;
                            case 500:
                                view.showError(true);
                                break;
                            // Any other code, for example one the server sends for a bad phone
                            // number, shows its msg through getMsgFail.
                            default:
                                view.getMsgFail(model.getMsg());
                                break;
                        }
                    }
                }));
    }

    @Override
    public void getValidMobileCodeRequestOperation(String phoneNumber, String authCode) {
        HashMap<String, String> helpMap = NumberUtils.getCommonHeadMap();
        // The same header setup as the send request: common headers plus the stored token.
        helpMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        // phoneNumber and authCode are passed as separate arguments, outside the header map.
        addSubscription(apiService.getValidMobileCodeRequestOperation(phoneNumber, authCode, helpMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MsgModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // The check failed without a server answer, which is not the same as the
                        // server rejecting the code.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(MsgModel model) {
                        // No callback runs when the body is null or no view is attached.
                        if (model == null || null == view) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(model));
                        int code = model.getCode();
                        switch (code) {
                            case 0:
                                // Code 0 means the server accepted the code; getValiadCodeSuccess
                                // gets no data.
                                view.getValiadCodeSuccess();
                                break;
                            case 500:
                                view.showError(true);
                                break;
                            // A rejected code comes back as a non-zero code other than 500 and is
                            // shown through getMsgFail.
                            default:
                                view.getMsgFail(model.getMsg());
                                break;
                        }
                    }
                }));
    }
}
