package com.evlalio.cjl.menu.repair.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.repair.model.CarBrandSelectModel;

import java.util.List;

/**
 * Pairs the brand picker view with the presenter that loads brands.
 */
public interface CarBrandContract {

    interface View2 extends MvpContract.MvpView {

        void getCarBrandSuccess(List<CarBrandSelectModel.ListBean> carBrandList);

        /**
         * Popular brands arrive in their own callback, apart from the full brand list.
         */
        void getHotCarBrandSuccess(List<CarBrandSelectModel.ListBean> hotCarBrandList);

        void getMsgFail(String msg);

        void tokenExpire();

    }

    interface Model<T> extends MvpContract.Presenter<T> {

        /**
         * One request can produce both the full and the popular brand lists.
         */
        void getCarBrandRequestOperation(String key);

    }

}
