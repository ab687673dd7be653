/*
 * Loads one page of the company employee list, filtered by a search value, for an
 * EmployeeListContract view. getEmployeeRequestOperation puts the token passed in by the caller
 * into the common header map, and sends searchValue and page in a separate parameter map. onNext
 * maps result code 0 to getEmployeeSuccess, 500 to showError(true) and any other code to
 * getMsgFail. The token is not read from storage here, so the caller must supply it.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.bean.EmployeeBean;
import com.evlalio.cjl.account.contract.EmployeeListContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.util.NumberUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：  公司员工管理 公司员工接口
 */
public class EmployeeListPresenter extends BasePresenter<EmployeeListContract.View2> implements EmployeeListContract.Model<EmployeeListContract.View2> {
    /**
     * Supplied through the constructor; the employee request goes through it.
     */
    private ApiManager apiService;

    public EmployeeListPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getEmployeeRequestOperation(String token, String searchValue, String page) {
        // Headers and query values travel in two separate maps, and only the token is added to the
        // headers.
        HashMap<String, String> helpMap = NumberUtils.getCommonHeadMap();
        helpMap.put("token", token);
        Map<String, String> map = new HashMap<>();
        map.put("searchValue", searchValue);
        // Both values are put in as given; a null searchValue or page still becomes a map entry,
        // because HashMap accepts null values.
        map.put("page", page);
        // The request runs on the io scheduler and results come back on the Android main thread,
        // so the view callbacks below can touch the UI. Passing it to addPageSubscription lets
        // the base presenter keep track of it.
        addPageSubscription(page, apiService.getEmployeeRequestOperation(helpMap, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<EmployeeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.d("e=" + e);
                // showError(false) means the request failed without a server answer; a server-side
                // 500 reaches showError(true) from onNext instead.
                view.showError(false);
            }

            @Override
            public void onNext(EmployeeBean model) {
                // No callback runs when the body is null or no view is attached.
                if (model == null || null == view) {
                    return;
                }
                Logger.json(JSON.toJSONString(model));
                int code = model.getCode();
                switch (code) {
                    case 0:
                        view.getEmployeeSuccess(model.getData());
                        break;
                    case 500:
                        view.showError(true);
                        break;
                    // Any code other than 0 or 500 falls through to getMsgFail with the server's
                    // msg, and 403 has no case of its own here.
                    default:
                        view.getMsgFail(model.getMsg());
                        break;
                }
            }
        }));
    }
}
