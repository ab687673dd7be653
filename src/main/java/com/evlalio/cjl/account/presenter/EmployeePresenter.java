/*
 * Sends add, edit, detail and delete employee requests through ApiManager and turns each response
 * into one call on the attached view. Every method builds the common header map, adds the token
 * saved in shared preferences, runs the request on the IO scheduler, delivers the result on the
 * Android main thread and hands the subscription to addSubscription from BasePresenter. Responses
 * are dispatched on their code: 0 calls the matching success method, 403 calls tokenExpire, 500
 * calls showError(true), and any other code calls getMsgFail with the server message. A thrown
 * error is logged and reported as showError(false).
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.bean.EmployeeDetailBean;
import com.evlalio.cjl.account.contract.EmployeeContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.model.MsgModel;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 *         备注:新增员工/编辑删除,查看员工
 */

public class EmployeePresenter extends BasePresenter<EmployeeContract.View2> implements EmployeeContract.Model<EmployeeContract.View2> {
    /**
     * Set once in the constructor and used by all four request methods.
     */
    private ApiManager apiService;

    public EmployeePresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    /**
     * 添加员工
     *
     * @param map
     */
    @Override
    public void getAddEmployeeRequestOperation(Map<String, Object> map) {
        // The token is read from preferences on every call, so a token saved after this presenter
        // was built is still sent.
        HashMap<String, String> headParameter = NumberUtils.getCommonHeadMap();
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        headParameter.put("token", token);
        // subscribeOn(Schedulers.io()) keeps the network call off the main thread, and
        // observeOn(AndroidSchedulers.mainThread()) moves the callbacks onto it so they can update
        // the view.
        addSubscription(apiService.getAddEmployeeRequestOperation(headParameter, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MsgModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request that fails with an exception ends here instead of in onNext.
                        // showError(false) sets this case apart from the server-reported 500 case,
                        // which passes true.
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(MsgModel msgModel) {
                        // The response may be null and view may be null. In either case the result
                        // is dropped without any callback.
                        if (msgModel != null && view != null) {
                            Logger.json(JSON.toJSONString(msgModel));
                            // For example, code 403 skips the success branch and calls
                            // tokenExpire, leaving msg unused. Code 401 matches no branch and
                            // falls to getMsgFail with the server's msg.
                            int code = msgModel.getCode();
                            if (code == 0) {
                                // On success only the server message is passed on. The request map
                                // is not echoed back.
                                view.getAddEmployeeSuccess(msgModel.getMsg());
                            } else if (403 == code) {
                                view.tokenExpire();
                            } else if (500 == code) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(msgModel.getMsg());
                            }
                        }
                    }
                }));
    }

    /**
     * 编辑员工
     *
     * @param map
     */
    @Override
    public void getEditEmployeeRequestOperation(Map<String, Object> map) {
        HashMap<String, String> headParameter = NumberUtils.getCommonHeadMap();
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        headParameter.put("token", token);
        // Same header and threading setup as the add request. Only the endpoint and the success
        // callback differ.
        addSubscription(apiService.getEditEmployeeRequestOperation(headParameter, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MsgModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(MsgModel msgModel) {
                        if (msgModel != null && view != null) {
                            Logger.json(JSON.toJSONString(msgModel));
                            int code = msgModel.getCode();
                            if (code == 0) {
                                // Receives only the message text. The view is not given the edited
                                // employee data.
                                view.getEditEmployeeSuccess(msgModel.getMsg());
                            } else if (403 == code) {
                                view.tokenExpire();
                            } else if (500 == code) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(msgModel.getMsg());
                            }
                        }
                    }
                }));
    }

    /**
     * 员工详情
     *
     * @param entUserId
     */
    @Override
    public void getEmployeeDetailRequestOperation(final int entUserId) {
        HashMap<String, String> headParameter = NumberUtils.getCommonHeadMap();
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        headParameter.put("token", token);
        // entUserId is passed to the API as its own argument ahead of the header map, whereas add
        // and edit send a field map.
        addSubscription(apiService.getEmployeeDetailRequestOperation(entUserId, headParameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EmployeeDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(EmployeeDetailBean employeeDetailBean) {
                        if (employeeDetailBean != null && view != null) {
                            Logger.json(JSON.toJSONString(employeeDetailBean));
                            int code = employeeDetailBean.getCode();
                            if (code == 0) {
                                // getData() may be null even when the code is 0, and it reaches
                                // the view unchecked.
                                view.getEmployeeDetailSuccess(employeeDetailBean.getData());
                            } else if (403 == code) {
                                view.tokenExpire();
                            } else if (500 == code) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(employeeDetailBean.getMsg());
                            }
                        }
                    }
                }));
    }

    /**
     * 删除员工
     *
     * @param entUserId
     */
    @Override
    public void getDelEmployeeRequestOperation(int entUserId) {
        HashMap<String, String> headParameter = NumberUtils.getCommonHeadMap();
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        headParameter.put("token", token);
        // Takes the same int id as the detail request. The response is a plain MsgModel, so on
        // success the view gets only the message text.
        addSubscription(apiService.getDelEmployeeRequestOperation(entUserId, headParameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MsgModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(MsgModel msgModel) {
                        if (msgModel != null && view != null) {
                            Logger.json(JSON.toJSONString(msgModel));
                            int code = msgModel.getCode();
                            if (code == 0) {
                                // The view is given no id back, so it has to keep track of which
                                // employee it asked to delete.
                                view.getDelEmployeeSuccess(msgModel.getMsg());
                            } else if (403 == code) {
                                view.tokenExpire();
                            } else if (500 == code) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(msgModel.getMsg());
                            }
                        }
                    }
                }));
    }
}
