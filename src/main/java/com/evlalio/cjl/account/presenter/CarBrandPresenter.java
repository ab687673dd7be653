/*
 * Fetches a list of car brands and sends each response to one callback of a CarBrandContract view,
 * chosen by its result code. getCarBrandRequestOperation builds the common header map and adds the
 * stored login token. It runs the call on the io scheduler and hands the subscription to the base
 * presenter. onNext runs on the main thread and routes code 0, 500, 403 and any other code to
 * different view methods. One method serves two lists, and whether mainBrandId is empty decides
 * which view method gets the result.
 */
package com.evlalio.cjl.account.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.contract.CarBrandContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.repair.model.CarBrandSelectModel;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarBrandPresenter extends BasePresenter<CarBrandContract.View2> implements CarBrandContract.Model<CarBrandContract.View2> {
    /**
     * Supplied through the constructor; the one request in this presenter goes through it.
     */
    private ApiManager apiService;

    public CarBrandPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getCarBrandRequestOperation(String mainBrandId) {
        HashMap<String,String> httpHeads = NumberUtils.getCommonHeadMap();
        // The token is read from shared preferences on each call, so a token saved after this
        // presenter was built is still sent.
        httpHeads.put("token",SharedPrefsUtils.getString(BaseApplication.getApp(),"token"));
        addSubscription(apiService.getMainBrandRequestOperation(httpHeads,mainBrandId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CarBrandSelectModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request with no usable response lands here; showError(false)
                        // marks that case, unlike the showError(true) used for a server reply with
                        // code 500.
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(CarBrandSelectModel model) {
                        // No callback runs when the body is null or no view is attached.
                        if (model == null || null == view) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(model));
                        int code = model.getCode();
                        switch (code) {
                            case 0:
                                // TextUtils.isEmpty treats null and "" alike, so either one sends
                                // the list to getCarBrandSuccess, while any other value, say "12",
                                // sends it to getHotCarBrandSuccess.
                                if(TextUtils.isEmpty(mainBrandId)){
                                    view.getCarBrandSuccess(model.getList());
                                }else {
                                    view.getHotCarBrandSuccess(model.getList());
                                }
                                break;
                            case 500:
                                view.showError(true);
                                break;
                            // Code 403 goes to tokenExpire instead of showing the server's
                            // message.
                            case 403:
                                view.tokenExpire();
                                break;
                            // Any other code, for example 1, passes the server's msg text to
                            // getMsgFail.
                            default:
                                view.getMsgFail(model.getMsg());
                                break;
                        }
                    }
                }));
    }
}
