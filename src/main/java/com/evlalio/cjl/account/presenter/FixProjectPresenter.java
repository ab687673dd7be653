/*
 * Adds, edits, shows and deletes repair projects by calling four server endpoints and reporting
 * each outcome to the attached view. Every request starts from NumberUtils.getCommonHeadMap() with
 * the stored token added. Add and edit send a caller-built map as the body. Detail and delete send
 * a numeric id, which comes before the headers in the endpoint call. Each request runs on the io
 * scheduler with callbacks on the main thread. All four map response codes the same way: 0 for
 * success, 403 for an expired token, 500 for a server error, and any other code for the server's
 * message. A transport failure calls showError(false).
 */
package com.evlalio.cjl.account.presenter;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.bean.FixProjectDetailBean;
import com.evlalio.cjl.account.contract.FixProjectContract;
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

public class FixProjectPresenter extends BasePresenter<FixProjectContract.View2> implements FixProjectContract.Model<FixProjectContract.View2> {
    /**
     * Client shared by all four request methods; it is set only by the constructor.
     */
    private ApiManager apiService;

    public FixProjectPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getAddFixProjectRequestOperation(Map<String, Object> map) {
        HashMap<String, String> mHashMap = NumberUtils.getCommonHeadMap();
        mHashMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        // Each call hands its subscription to addSubscription, so several requests from this
        // presenter can be in flight at once.
        addSubscription(apiService.getAddFixProjectRequestOperation(mHashMap, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MsgModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The transport-failure path calls view.showError(false), which a
                        // server-reported 500 does not, since that path passes true.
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
                            // Example: code 0 passes the server's message text, not a data object,
                            // to getAddFixProjectSuccess, while code 403 calls tokenExpire and
                            // skips the message.
                            if (requestCode == 0) {
                                view.getAddFixProjectSuccess(data.getMsg());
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
    public void getEditFixProjectRequestOperation(Map<String, Object> map) {
        HashMap<String, String> mHashMap = NumberUtils.getCommonHeadMap();
        mHashMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        addSubscription(apiService.getEditFixProjectRequestOperation(mHashMap, map)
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
                                view.getEditFixProjectSuccess(data.getMsg());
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
    public void getFixProjectDetailRequestOperation(int id) {
        HashMap<String, String> mHashMap = NumberUtils.getCommonHeadMap();
        mHashMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        addSubscription(apiService.getFixProjectDetailRequestOperation(id, mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FixProjectDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError(false);
                    }

                    @Override
                    public void onNext(FixProjectDetailBean data) {
                        if (data != null) {
                            if (view == null) {
                                return;
                            }
                            Logger.json(JSON.toJSONString(data));
                            int requestCode = data.getCode();
                            // Only this request passes data.getData() on success; the other three
                            // pass getMsg() instead.
                            if (requestCode == 0) {
                                view.getFixProjectDetailSuccess(data.getData());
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
    public void getDelFixProjectRequestOperation(int id) {
        HashMap<String, String> mHashMap = NumberUtils.getCommonHeadMap();
        mHashMap.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        addSubscription(apiService.getDelFixProjectRequestOperation(id, mHashMap)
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
                            // Code 0 passes the server message to getDelFixProjectSuccess; the
                            // other codes follow the same mapping as the rest of this class.
                            if (requestCode == 0) {
                                view.getDelFixProjectSuccess(data.getMsg());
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
