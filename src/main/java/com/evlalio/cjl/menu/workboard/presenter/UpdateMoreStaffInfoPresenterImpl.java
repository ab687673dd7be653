package com.evlalio.cjl.menu.workboard.presenter;

import com.a.b.a_2;
import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.contract.MoreStaffInfoContract;
import com.evlalio.cjl.menu.workboard.model.MsgModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.f;
import rx.schedulers.Schedulers;

/**
 * Presenter that submits further staff details and maps result codes onto view callbacks.
 */
public class UpdateMoreStaffInfoPresenterImpl extends BasePresenter<MoreStaffInfoContract.UpdateMoreStaffInfoView> implements MoreStaffInfoContract.UpdateMoreStaffInfoPresenter<MoreStaffInfoContract.UpdateMoreStaffInfoView> {

    private ApiManager apiService;

    public UpdateMoreStaffInfoPresenterImpl(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getUpdateMoreStaffInfoRequestOperation(Map<String, Object> map) {
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // Header map carries only the stored token; the field map is forwarded as given.
        addSubscription(apiService.getUpdateMoreStaffInfoRequestOperation(headerMap, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new f<MsgModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        a_2.d("e=" + e);
                        // false distinguishes network or parse errors from the server-side 500
                        // case, which passes true.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(MsgModel msgModel) {
                        // Responses arriving after the view is gone are dropped.
                        if (msgModel != null && view != null) {
                            a_2.json(JSON.toJSONString(msgModel));
                            int code = msgModel.getCode();
                            if (code == 0) {  //code为0 为成功
                                view.updateMoreStaffInfoSuccess();
                            } else if (500 == code) {
                                // A 500 from the server shows the generic error, not its message.
                                view.showError(true);
                            } else if (403 == code) {
                                // 403 routes to token expiry handling instead of showing a
                                // message.
                                view.tokenExpire();
                            } else {
                                // Remaining nonzero codes display the server message.
                                view.getMsgFail(msgModel.getMsg());
                            }
                        }
                    }
                }));
    }
}
