/*
 * Adds, edits and deletes "other" projects through three server endpoints and reports each outcome
 * to the attached view. Each request uses the common header map with the stored token added. Add
 * and edit send a caller-built map as the body, while delete sends only an id, placed before the
 * headers. Requests run on the io scheduler and results arrive on the main thread. Codes map to
 * callbacks the same way in all three: 0 for success with the server message, 403 for an expired
 * token, 500 for a server error, and other codes for the message.
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.contract.OtherProjectContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.model.MsgModel;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class OtherProjectPresenter extends BasePresenter<OtherProjectContract.View2> implements OtherProjectContract.Model<OtherProjectContract.View2> {
    /**
     * Client used by all three request methods; it is assigned once in the constructor.
     */
    private ApiManager apiService;

    public OtherProjectPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getAddOtherProjectRequestOperation(Map<String, Object> map) {
        HashMap<String, String> mHashMap = NumberUtils.getCommonHeadMap();
        mHashMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        addSubscription(apiService.getAddOtherProjectRequestOperation(mHashMap, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MsgModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures call showError(false), unlike the true passed for a
                        // server-reported 500.
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(MsgModel data) {
                        if (data != null) {
                            if (view == null) {
                                return;
                            }
                            Logger.json(JSON.toJSONString(data));
                            int requestCode = data.getCode();
                            // Example: code 403 calls tokenExpire, and code 1 calls getMsgFail
                            // with the server text.
                            if (requestCode == 0) {
                                view.getAddOtherProjectSuccess(data.getMsg());
                            } else if (403 == requestCode) {
                                view.tokenExpire();
                            } else if (500 == requestCode) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(data.getMsg());
                            }
                        }
                    }
                }));
    }

    @Override
    public void getEditOtherProjectRequestOperation(Map<String, Object> map) {
        HashMap<String, String> mHashMap = NumberUtils.getCommonHeadMap();
        mHashMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        addSubscription(apiService.getEditOtherProjectRequestOperation(mHashMap, map)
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
                    public void onNext(MsgModel data) {
                        if (data != null) {
                            if (view == null) {
                                return;
                            }
                            Logger.json(JSON.toJSONString(data));
                            int requestCode = data.getCode();
                            if (requestCode == 0) {
                                view.getEditOtherProjectSuccess(data.getMsg());
                            } else if (403 == requestCode) {
                                view.tokenExpire();
                            } else if (500 == requestCode) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(data.getMsg());
                            }
                        }
                    }
                }));
    }

    @Override
    public void getDelOtherProjectRequestOperation(int id) {
        HashMap<String, String> mHashMap = NumberUtils.getCommonHeadMap();
        mHashMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        addSubscription(apiService.getDelOtherProjectRequestOperation(id, mHashMap)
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
                    public void onNext(MsgModel data) {
                        if (data != null) {
                            if (view == null) {
                                return;
                            }
                            Logger.json(JSON.toJSONString(data));
                            int requestCode = data.getCode();
                            // On success the view receives the server's message string, not a data
                            // object.
                            if (requestCode == 0) {
                                view.getDelOtherProjectSuccess(data.getMsg());
                            } else if (403 == requestCode) {
                                view.tokenExpire();
                            } else if (500 == requestCode) {
                                view.showError(true);
                            } else {
                                view.getMsgFail(data.getMsg());
                            }
                        }
                    }
                }));
    }
}
