/*
 * Looks up administrative areas level by level and passes the results to the bound view. Both
 * request methods send the caller's token and level as headers to the same ApiManager endpoint.
 * The list request adds a parentId header, while the code lookup adds a value header instead. Each
 * call runs on the IO scheduler, its reply is handled on the Android main thread, and the level it
 * was made with is passed back alongside the result list. Code 0 delivers the list, 500 reports a
 * server fault, and any other code shows the server's message.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.account.contract.WholeCountryAreaContract;
import com.evlalio.cjl.account.model.WholeCountryAreaModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BasePresenter;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 全国地区
 */

public class WholeCountryAreaPresenter extends BasePresenter<WholeCountryAreaContract.View2> implements WholeCountryAreaContract.Model<WholeCountryAreaContract.View2> {

    /**
     * Network interface passed in through the constructor; both area requests use the same method
     * on it.
     */
    private ApiManager apiService;

    public WholeCountryAreaPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    /**
     * Lists the areas at one level under a parent. The level is final because the anonymous
     * subscriber captures it and hands it back with the result.
     */
    @Override
    public void getWholeCountryAreaRequestOperation(String token, final String level, String parentId) {
        Map<String, String> addRequestHeadParams = new HashMap<>();
        addRequestHeadParams.put("token", token);
        // Level and parentId travel as headers, not as a body or query, because the endpoint only
        // takes the header map.
        addRequestHeadParams.put("level", level);
        addRequestHeadParams.put("parentId", parentId);

        addSubscription(apiService.getWholeCountryAreaRequestOperation(addRequestHeadParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<WholeCountryAreaModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // The false flag separates a failure with no usable reply from a
                        // server-reported code 500, which passes true.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(WholeCountryAreaModel message) {
                        if (message != null && view != null) {
                            Logger.json(JSON.toJSONString(message));
                            int code = message.getCode();
                            if (code == 0) {
                                // Echoing the level lets the view tell replies apart when several
                                // are in flight. For example, if a province-level request and a
                                // city-level request overlap, each reply arrives with its own
                                // level and can fill the matching list.
                                view.getWholeCountryAreaSuccess(message.getList(),level);
                            } else if (500 == code) {
                                //服务器内部错误
                                view.showError(true);
                            } else {
                                view.getMsgFail(message.getMsg());
                            }
                        }
                    }
                }));
    }

    /**
     * Looks up area codes by a value at a given level. It uses the same endpoint as the list
     * request, differing only in sending value instead of parentId and in reporting through
     * queryAreaCodeSuccess.
     */
    @Override
    public void queryAreaCodeRequestOperation(String token, final String level, String value) {
        Map<String, String> addRequestHeadParams = new HashMap<>();
        addRequestHeadParams.put("token", token);
        addRequestHeadParams.put("level", level);
        // No parentId header is sent, so the server has only level and value to match on.
        addRequestHeadParams.put("value", value);

        addSubscription(apiService.getWholeCountryAreaRequestOperation(addRequestHeadParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<WholeCountryAreaModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(WholeCountryAreaModel message) {
                        if (message != null && view != null) {
                            Logger.json(JSON.toJSONString(message));
                            int code = message.getCode();
                            if (code == 0) {
                                // The captured level is returned here too, so a lookup reply can
                                // be matched to the level it was asked for.
                                view.queryAreaCodeSuccess(message.getList(),level);
                            } else if (500 == code) {
                                //服务器内部错误
                                view.showError(true);
                            } else {
                                view.getMsgFail(message.getMsg());
                            }
                        }
                    }
                }));
    }
}
