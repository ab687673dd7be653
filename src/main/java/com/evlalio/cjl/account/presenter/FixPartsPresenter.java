/*
 * Adds, edits, loads and deletes repair-part records on the server and reports each result to the
 * bound view. All four request methods follow the same path. Each starts from the common header
 * map, adds the token saved in shared preferences, and calls its own ApiManager method. The call
 * runs on the IO scheduler, and the reply is handled on the Android main thread. Reply codes are
 * mapped the same way in all four: 0 calls the method's success callback, 403 signals an expired
 * token, 500 reports a server fault, and any other code passes the server message to getMsgFail.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.account.bean.FixPartsDetailBean;
import com.evlalio.cjl.account.contract.FixPartsContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.model.MsgModel;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 维修配件
 */

public class FixPartsPresenter extends BasePresenter<FixPartsContract.View2> implements FixPartsContract.Model<FixPartsContract.View2> {

    /**
     * Network interface passed in through the constructor and shared by all four requests.
     */
    private ApiManager apiService;

    public FixPartsPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    /**
     * Creates a part from the caller's field map; on success the view receives the server's
     * message text rather than a data object.
     */
    @Override
    public void getAddFixPartsRequestOperation(Map<String, Object> map) {

        // The token is put on top of the common headers; HashMap.put replaces any token entry the
        // common map already holds, so the saved token always wins.
        HashMap<String, String> addRequestHeadParams = NumberUtils.getCommonHeadMap();
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        addRequestHeadParams.put("token", token);

        // The request runs on the IO scheduler so the network call stays off the main thread,
        // while observeOn brings the callbacks back to the main thread, where the view can be
        // updated.
        addSubscription(apiService.getAddFixPartsRequestOperation(addRequestHeadParams, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<MsgModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // The false flag marks a failure with no usable server reply, unlike the
                        // true flag passed for code 500 below.
                        view.showError(false);
                    }

                    @Override
                    public void onNext(MsgModel message) {
                        if (message != null && view != null) {
                            Logger.json(JSON.toJSONString(message));
                            int code = message.getCode();
                            if (code == 0) {
                                view.getAddFixPartsSuccess(message.getMsg());
                            } else if (403 == code) {
                                view.tokenExpire();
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
     * Same flow as the add request, with a different endpoint and with getEditFixPartsSuccess as
     * the success callback; the field map is expected to identify the part being edited.
     */
    @Override
    public void getEditFixPartsRequestOperation(Map<String, Object> map) {

        HashMap<String, String> addRequestHeadParams = NumberUtils.getCommonHeadMap();
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        addRequestHeadParams.put("token", token);

        addSubscription(apiService.getEditFixPartsRequestOperation(addRequestHeadParams, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<MsgModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(MsgModel message) {
                        if (message != null && view != null) {
                            Logger.json(JSON.toJSONString(message));
                            int code = message.getCode();
                            if (code == 0) {
                                view.getEditFixPartsSuccess(message.getMsg());
                            } else if (403 == code) {
                                view.tokenExpire();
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
     * Loads one part by its id; on code 0 the view receives the reply's data object instead of a
     * message.
     */
    @Override
    public void getFixPartsDetailRequestOperation(int id) {

        HashMap<String, String> addRequestHeadParams = NumberUtils.getCommonHeadMap();
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        addRequestHeadParams.put("token", token);

        // This endpoint takes the id before the header map, the reverse of the add and edit calls,
        // which take headers first.
        addSubscription(apiService.getFixPartsDetailRequestOperation(id,addRequestHeadParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<FixPartsDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(FixPartsDetailBean message) {
                        if (message != null && view != null) {
                            Logger.json(JSON.toJSONString(message));
                            int code = message.getCode();
                            if (code == 0) {
                                view.getFixPartsDetailSuccess(message.getData());
                            } else if (403 == code) {
                                view.tokenExpire();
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
     * Deletes one part by id; on success the view receives the server's message text, the same as
     * for add and edit.
     */
    @Override
    public void getDelFixPartsRequestOperation(int id) {
        HashMap<String, String> addRequestHeadParams = NumberUtils.getCommonHeadMap();
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        addRequestHeadParams.put("token", token);

        addSubscription(apiService.getDelFixPartsRequestOperation(id,addRequestHeadParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<MsgModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(MsgModel message) {
                        if (message != null && view != null) {
                            Logger.json(JSON.toJSONString(message));
                            int code = message.getCode();
                            if (code == 0) {
                                view.getDelFixPartsSuccess(message.getMsg());
                            } else if (403 == code) {
                                // Only the calls in this presenter treat 403 separately; here an
                                // expired token goes to tokenExpire instead of getMsgFail.
                                view.tokenExpire();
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
