/*
 * Fetches enterprise information for an EnterpriseInfoContract view.
 * getEnterpriseInfoRequestOperation puts only the token into a new map, without the common headers
 * used by the list presenters. It passes the caller's code as a separate argument to the
 * ApiManager call, runs it on the io scheduler and observes on the main thread. Result code 0
 * gives the data to getEnterpriseInfoSuccess, 500 shows a server error, and any other code shows
 * the server's message.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.contract.EnterpriseInfoContract;
import com.evlalio.cjl.account.model.EnterpriseInfoModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：  企业资料 企业信息接口
 */
public class EnterpriseInfoPresenter2 extends BasePresenter<EnterpriseInfoContract.View2> implements EnterpriseInfoContract.Model<EnterpriseInfoContract.View2> {
    /**
     * Supplied through the constructor; the enterprise request goes through it.
     */
    private ApiManager apiService;

    public EnterpriseInfoPresenter2(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getEnterpriseInfoRequestOperation(String token, String code) {
        Map<String, String> map = new HashMap<>();
        // Only the token goes into this map; NumberUtils.getCommonHeadMap is not used for this
        // request.
        map.put("token", token);
        addSubscription(apiService.getEnterpriseInfoRequestOperation(code, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<EnterpriseInfoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // A failed request with no server answer shows showError(false), unlike
                        // the true passed for code 500.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(EnterpriseInfoModel model) {
                        // No callback runs when the body is null or no view is attached.
                        if (model == null || null == view) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(model));
                        // This code is the server's result code, not the code parameter passed to
                        // the method.
                        int code = model.getCode();
                        switch (code) {
                            case 0:
                                view.getEnterpriseInfoSuccess(model.getData());
                                break;
                            case 500:
                                view.showError(true);
                                break;
                            // Any code besides 0 and 500 reports the server's msg through
                            // getMsgFail.
                            default:
                                view.getMsgFail(model.getMsg());
                                break;
                        }
                    }
                }));
    }
}
