/*
 * Loads one page of spare parts matching a search value for a FixPartsListContract view.
 * getFixPartsRequestOperation adds the token passed by the caller to the common header map and
 * puts searchValue and page into a separate parameter map. It hands the page and the subscription
 * to addPageSubscription of the base presenter. onNext on the main thread sends code 0 data to
 * getFixPartsSuccess, shows a server error for 500 and reports the server's message for any other
 * code.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.bean.FixPartsBean;
import com.evlalio.cjl.account.contract.FixPartsListContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.util.NumberUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：备件管理   修复配件接口
 */
public class FixPartsPresenter2 extends BasePresenter<FixPartsListContract.View2> implements FixPartsListContract.Model<FixPartsListContract.View2> {
    /**
     * Supplied through the constructor; the parts request goes through it.
     */
    private ApiManager apiService;

    public FixPartsPresenter2(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getFixPartsRequestOperation(String token, String searchValue, String page) {
        // Headers carry the token; the search and paging values go in the second map.
        HashMap<String, String> helpMap = NumberUtils.getCommonHeadMap();
        helpMap.put("token", token);
        Map<String, String> map = new HashMap<>();
        map.put("searchValue", searchValue);
        // The page string is sent as given and is also the first argument of addPageSubscription
        // below.
        map.put("page", page);
        addPageSubscription(page, apiService.getFixPartsRequestOperation(helpMap, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FixPartsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // Request failure without a server answer; false tells the view this was
                        // not a server-reported 500.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(FixPartsBean model) {
                        // Skips the response when the body is null or no view is attached.
                        if (model == null || null == view) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(model));
                        int code = model.getCode();
                        switch (code) {
                            case 0:
                                view.getFixPartsSuccess(model.getData());
                                break;
                            case 500:
                                view.showError(true);
                                break;
                            // Every code except 0 and 500, such as 403, is shown through
                            // getMsgFail with the server's msg.
                            default:
                                view.getMsgFail(model.getMsg());
                                break;
                        }
                    }
                }));
    }
}
