/*
 * Loads one page of repair items matching a search value for a FixProjectListContract view.
 * getFixProjectRequestOperation puts the caller's token into the common header map and sends
 * searchValue and page in a second map. The subscription goes to addPageSubscription together with
 * the page string. Responses are observed on the main thread. Result code 0 passes the data to
 * getFixProjectSuccess, 500 calls showError(true), and any other code calls getMsgFail with the
 * server's message.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.bean.FixProjectBean;
import com.evlalio.cjl.account.contract.FixProjectListContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.util.NumberUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述： 备件管理   修复修复项目接口
 */
public class FixProjectPresenter2 extends BasePresenter<FixProjectListContract.View2> implements FixProjectListContract.Model<FixProjectListContract.View2> {
    /**
     * Supplied through the constructor; the repair item request goes through it.
     */
    private ApiManager apiService;

    public FixProjectPresenter2(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getFixProjectRequestOperation(String token, String searchValue, String page) {
        // The token comes from the caller rather than from shared preferences, so it must be
        // current when this is called.
        HashMap<String, String> helpMap = NumberUtils.getCommonHeadMap();
        helpMap.put("token", token);
        Map<String, String> map = new HashMap<>();
        map.put("searchValue", searchValue);
        // A null searchValue or page still becomes a map entry, because HashMap accepts null
        // values.
        map.put("page", page);
        addPageSubscription(page, apiService.getFixProjectRequestOperation(helpMap, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FixProjectBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // Reached when the request itself fails; false separates this case from a
                        // server reply with code 500.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(FixProjectBean model) {
                        // No callback runs when the body is null or no view is attached.
                        if (model == null || null == view) {
                            return;
                        }
                        Logger.json(JSON.toJSONString(model));
                        int code = model.getCode();
                        switch (code) {
                            case 0:
                                view.getFixProjectSuccess(model.getData());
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
