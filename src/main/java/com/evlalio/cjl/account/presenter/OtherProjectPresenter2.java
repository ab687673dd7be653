/*
 * Loads one page of other items matching a search value for an OtherProjectListContract view.
 * getOtherProjectRequestOperation adds the caller's token to the common header map and puts
 * searchValue and page into a separate parameter map. It passes the page together with the
 * subscription to addPageSubscription of the base presenter. onNext runs on the main thread. Code
 * 0 gives the data to getOtherProjectSuccess, 500 shows a server error, and any other code shows
 * the server's message.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.bean.OtherProjectBean;
import com.evlalio.cjl.account.contract.OtherProjectListContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.util.NumberUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：  备件管理  其他项目接口
 */
public class OtherProjectPresenter2 extends BasePresenter<OtherProjectListContract.View2> implements OtherProjectListContract.Model<OtherProjectListContract.View2> {
    /**
     * Supplied through the constructor; the request for other items goes through it.
     */
    private ApiManager apiService;

    public OtherProjectPresenter2(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getOtherProjectRequestOperation(String token, String searchValue, String page) {
        // The token comes from the caller rather than from shared preferences, so it must be
        // current when this is called.
        HashMap<String, String> helpMap = NumberUtils.getCommonHeadMap();
        helpMap.put("token", token);
        Map<String, String> map = new HashMap<>();
        map.put("searchValue", searchValue);
        // A null searchValue or page still becomes a map entry, because HashMap accepts null
        // values.
        map.put("page", page);
        // The same page string that is sent to the server is handed to addPageSubscription with
        // the subscription.
        addPageSubscription(page, apiService.getOtherProjectRequestOperation(helpMap, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OtherProjectBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // Request failure without a server answer; false separates it from a
                        // server-reported 500.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(OtherProjectBean model) {
                        // No callback runs when the body is null or no view is attached.
                        if (model == null || null == view) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(model));
                        int code = model.getCode();
                        switch (code) {
                            case 0:
                                view.getOtherProjectSuccess(model.getData());
                                break;
                            case 500:
                                view.showError(true);
                                break;
                            // Codes other than 0 and 500, including 403, are reported through
                            // getMsgFail with the server's msg.
                            default:
                                view.getMsgFail(model.getMsg());
                                break;
                        }
                    }
                }));
    }
}
