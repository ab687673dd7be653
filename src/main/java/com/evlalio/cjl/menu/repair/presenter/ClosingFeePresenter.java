/*
 * Drives the settlement screen through three token-authenticated requests to ApiManager: payment
 * types for a service, invoice types, and submitting the settlement itself. Each request runs on
 * the io scheduler and is observed on the Android main thread. Each onNext maps code 0 to its own
 * success callback, 403 to tokenExpire, 500 to showError(true), and any other code to getMsgFail
 * with the server message. Only the submit call shows an operation popup, and it closes the popup
 * in both onError and onNext.
 */
package com.evlalio.cjl.menu.repair.presenter;

import com.alibaba.fastjson.JSON;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.entity.SeviceCashBean;
import com.evlalio.cjl.menu.repair.contract.ClosingCashContract;
import com.evlalio.cjl.menu.repair.model.ClosingFeeModel;
import com.evlalio.cjl.menu.repair.model.ClosingFeeTypeModel;
import com.evlalio.cjl.menu.repair.model.InvoiceTypeModel;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 结算信息
 */

public class ClosingFeePresenter extends BasePresenter<ClosingCashContract.View2> implements ClosingCashContract.Model<ClosingCashContract.View2> {
    /**
     * Set once in the constructor and shared by all three requests.
     */
    private ApiManager apiService;

    public ClosingFeePresenter(ApiManager service) {
        apiService = service;
    }

    /**
     * 付款方式
     *
     * @param serviceId
     */
    @Override
    public void getClosingFeeTypeRequestOperation(String serviceId) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        addSubscription(apiService.getClosingFeeTypeRequestOperation(headers, serviceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ClosingFeeTypeModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.d("e=" + e);
                view.showError(false);
            }

            @Override
            public void onNext(ClosingFeeTypeModel msg) {
                if (msg == null || view == null) {
                    return;
                }
                Logger.json(JSON.toJSONString(msg));
                int code = msg.getCode();
                if (code == 0) {
                    // The payment types sit one level down, in getData().getPayTypeList(), so a
                    // code-0 response is expected to carry a data object.
                    view.getClosingFeeTypeSuccess(msg.getData().getPayTypeList());
                } else if (403 == code) {
                    view.tokenExpire();
                } else if (500 == code) {
                    view.showError(true);
                } else {
                    view.getMsgFail(msg.getMsg());
                }
            }
        }));
    }

    /***
     * 开票类型
     */
    @Override
    public void getInvoiceTypeRequestOperation() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        // Takes no arguments; the invoice types are requested with only the token header.
        addSubscription(apiService.getInvoiceTypeRequestOperation(headers).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<InvoiceTypeModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.d("e=" + e);
                view.showError(false);
            }

            @Override
            public void onNext(InvoiceTypeModel msg) {
                if (msg == null || view == null) {
                    return;
                }
                Logger.json(JSON.toJSONString(msg));
                int code = msg.getCode();
                if (code == 0) {
                    view.getInvoiceTypeSuccess(msg.getData());
                } else if (403 == code) {
                    view.tokenExpire();
                } else if (500 == code) {
                    view.showError(true);
                } else {
                    view.getMsgFail(msg.getMsg());
                }
            }
        }));
    }

    /**
     * 提交结算信息
     *
     * @param serviceId
     * @param serviceCashType
     * @param serviceCashs
     * @param serviceTicketTypeId
     * @param serviceTicketNo
     * @param actualPayedMoney
     * @param shouldPayMoney
     * @param changeMoney
     */
    @Override
    public void getClosingCashRequestOperation(String serviceId, String serviceCashType, List<SeviceCashBean> serviceCashs, String serviceTicketTypeId, String serviceTicketNo, String actualPayedMoney, String shouldPayMoney, String changeMoney) {
        // The popup opens before the parameters are assembled. onError and a non-null onNext both
        // close it before their other view calls.
        view.showOperationPopupWindow("正在提交");
        Map<String, String> header = new HashMap<>();
        // params carries the request body as field names mapped to values, while header carries
        // only the token; ApiManager receives the two maps separately.
        Map<String, Object> params = new HashMap<>();
        header.put("token", SharedPrefsUtils.getString(BaseApplication.getApp(), "token"));
        params.put("cardId", "");
        params.put("serviceId", serviceId);
        params.put("serviceCashType", serviceCashType);
        // The SeviceCashBean entries go into the body as a list object, not as a string, which is
        // why the map holds Object values.
        params.put("serviceCashs", serviceCashs);
        params.put("serviceTicketTypeId", serviceTicketTypeId);
        params.put("serviceTicketNo", serviceTicketNo);
        // The three money amounts are forwarded as the caller's strings, with no parsing or
        // arithmetic here. For example, actualPayedMoney "100" and shouldPayMoney "80" are sent as
        // is, and changeMoney is whatever value the caller computed.
        params.put("actualPayedMoney", actualPayedMoney);
        params.put("shouldPayMoney", shouldPayMoney);
        params.put("changeMoney", changeMoney);
        addSubscription(apiService.getClosingCashRequestOperation(header, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ClosingFeeModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed call still closes the popup first, then reports showError(false).
                Logger.d("e=" + e);
                view.closingPopupWindow();
                view.showError(false);
            }

            @Override
            public void onNext(ClosingFeeModel msg) {
                if (msg == null || view == null) {
                    return;
                }
                view.closingPopupWindow();
                Logger.json(JSON.toJSONString(msg));
                int code = msg.getCode();
                if (code == 0) {
                    view.getClosingCashSuccess(msg.getData());
                } else if (403 == code) {
                    view.tokenExpire();
                } else if (500 == code) {
                    view.showError(true);
                } else {
                    view.getMsgFail(msg.getMsg());
                }
            }
        }));
    }

}
