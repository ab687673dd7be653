/*
 * Requests the list of employee skill points and reports it to an EmployeeSkillContract view.
 * getEmployeeSkillRequestOperation takes no arguments. It builds the common headers, adds the
 * token stored in shared preferences under "token", and runs the call on the io scheduler, with
 * results on the main thread. Code 0 hands the data to getEmployeeSkillSuccess, 500 shows a server
 * error, and any other code shows the server's message.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.bean.EmployeeSkillBean;
import com.evlalio.cjl.account.contract.EmployeeSkillContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：员工技能点 技能点接口
 */
public class EmployeeSkillPresenter extends BasePresenter<EmployeeSkillContract.View2> implements EmployeeSkillContract.Model<EmployeeSkillContract.View2> {
    /**
     * Supplied through the constructor; the skill request goes through it.
     */
    private ApiManager apiService;

    public EmployeeSkillPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getEmployeeSkillRequestOperation() {
        HashMap<String, String> helpMap = NumberUtils.getCommonHeadMap();
        // The token is read from storage on each call rather than passed in, so the latest saved
        // token is used.
        helpMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        addSubscription(apiService.getEmployeeSkillRequestOperation(helpMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<EmployeeSkillBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.d("e=" + e);
                // Reached when the request fails with no usable response; false separates this
                // from the server-reported 500 case.
                view.showError(false);
            }

            @Override
            public void onNext(EmployeeSkillBean model) {
                // Skips the response when the body is null or no view is attached.
                if (model == null || null == view) {
                    return;
                }
                Logger.json(JSON.toJSONString(model));
                int code = model.getCode();
                switch (code) {
                    case 0:
                        view.getEmployeeSkillSuccess(model.getData());
                        break;
                    case 500:
                        view.showError(true);
                        break;
                    // Codes other than 0 and 500, including 403, end here with the server's msg
                    // text.
                    default:
                        view.getMsgFail(model.getMsg());
                        break;
                }
            }
        }));
    }
}
