/*
 * Pairs a brand request keyed by mainBrandId with view callbacks: two success callbacks for brand
 * lists, ordinary and hot, against one request method, plus callbacks for failure and token
 * expiry.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.repair.model.CarBrandSelectModel;

import java.util.List;

/**
 * Loads the main car brands for the shop's brand picker.
 */
public interface CarBrandContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getCarBrandRequestOperation(String mainBrandId);
    }

    interface View2 extends MvpContract.MvpView {
        void getCarBrandSuccess(List<CarBrandSelectModel.ListBean> list);

        void getHotCarBrandSuccess(List<CarBrandSelectModel.ListBean> list);

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
