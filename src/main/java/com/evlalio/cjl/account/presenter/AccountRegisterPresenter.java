/*
 * Drives two account-registration requests: a pre-check of the user name, password, mobile number
 * and check code, and the full registration carrying enterprise, address, brand and photo details.
 * Each method opens a progress popup on the view, builds a parameter map, runs the ApiManager call
 * on the io scheduler and receives the result on the Android main thread. Both handlers close the
 * popup and route by response code: 0 reaches the success callback, 500 calls showError(true), any
 * other code passes the server message to getMsgFail, and a thrown error calls showError(false).
 * Each subscription is handed to addSubscription from BasePresenter.
 */
package com.evlalio.cjl.account.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.contract.RegisterAccountContract;
import com.evlalio.cjl.account.model.OperationModel;
import com.evlalio.cjl.account.model.RegisterAccountModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountRegisterPresenter extends BasePresenter<RegisterAccountContract.View2> implements RegisterAccountContract.Presenter<RegisterAccountContract.View2> {

    /**
     * Supplied once by the constructor and used by both requests.
     */
    private ApiManager apiService;

    public AccountRegisterPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getRegisterAccountRequestOperation(String entFullName,
                                                   String username,
                                                   String password, String mobile,
                                                   String checkCode, String entName,
                                                   String province, String city,
                                                   String district, String addres,
                                                   String businessPhone, String economicType,
                                                   String operatingState, String entLogo,
                                                   ArrayList<String> entPhoto, String longitude,
                                                   String latitude, String provinceCityDistrict, Integer[] brandIds) {
        // The popup opens before any work so that every outcome below, whether success, server
        // error or thrown error, can close it.
        view.showOperationPopupWindow("正在注册");
        // Keys are the server's field names, so "userName" differs from the username parameter and
        // "addres" keeps its spelling; renaming a key changes what the server receives. Values go
        // in as given, nulls included, except for the two optional entries below.
        Map<String, Object> paramter = new HashMap<>();
        paramter.put("mobile", mobile);
        paramter.put("checkCode", checkCode);
        paramter.put("entFullName", entFullName);
        paramter.put("userName", username);
        paramter.put("password", password);
        paramter.put("entName", entName);
        paramter.put("province", province);
        paramter.put("city", city);
        paramter.put("district", district);
        paramter.put("addres", addres);
        paramter.put("businessPhone", businessPhone);
        paramter.put("economicType", economicType);
        paramter.put("operatingState", operatingState);
        // brandIds is stored as an Integer array object, and turning it into request data is left
        // to the ApiManager call.
        paramter.put("brandIds", brandIds);
        // entLogo is sent only when it is neither null nor empty, so a missing logo omits the key
        // instead of sending a blank value.
        if (!TextUtils.isEmpty(entLogo)) {
            paramter.put("entLogo", entLogo);
        }
        // entPhoto must not be null, since isEmpty is called on it directly; an empty list leaves
        // the key out of the request.
        if (!entPhoto.isEmpty()) {

            paramter.put("entPhoto", entPhoto);
        }
        paramter.put("longitude", longitude);
        paramter.put("latitude", latitude);
        paramter.put("provinceCityDistrict", provinceCityDistrict);
        // subscribeOn moves the network call off the calling thread, and observeOn brings the
        // callbacks back to the main thread, where the view can be updated.
        Subscription subscribe = apiService.getRegisterAccountRequestOperation(paramter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RegisterAccountModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                        view.closingPopupWindow();
                    }

                    @Override
                    public void onNext(RegisterAccountModel model) {
                        // A null model, or a view that is already gone, ends the handler without
                        // closing the popup or calling back.
                        if (model != null && view != null) {
                            view.closingPopupWindow();
                            int code = model.getCode();
                            if (code == 0) {
                                // Success hands both the returned data and the token from the
                                // response to the view.
                                view.registerAccountSuccess(model.getData(), model.getToken());
                            } else if (500 == code) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(model.getMsg());
                            }
                        }
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * Checks whether the account details can be used before the full registration; only the four
     * credential fields are sent.
     */
    @Override
    public void getCheckAccountIsExistRequestOperation(String username, String password, String mobile, String checkCode) {
        view.showOperationPopupWindow("正在提交");
        Map<String, Object> paramter = new HashMap<>();
        paramter.put("mobile", mobile);
        paramter.put("checkCode", checkCode);
        paramter.put("userName", username);
        paramter.put("password", password);
        Subscription subscribe = apiService.getCheckAccountIsExistRequestOperation(paramter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OperationModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                        view.closingPopupWindow();
                    }

                    @Override
                    public void onNext(OperationModel model) {
                        if (model != null && view != null) {
                            view.closingPopupWindow();
                            // The whole response is serialized with fastjson only so that it can
                            // be logged.
                            Logger.json(JSON.toJSONString(model));
                            int code = model.getCode();
                            if (code == 0) {
                                // Code 0 means the details may be used; nothing from the model is
                                // passed on.
                                view.checkAccountCanUse();
                            } else if (500 == code) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(model.getMsg());
                            }
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
