package com.evlalio.cjl.menu.repair.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.repair.model.CarModelSelectModel;

import java.util.List;

/**
 * Pairs the model picker view with the presenter that loads models for a series.
 */
public interface CarModelContract {

    interface View2 extends MvpContract.MvpView {

        void getCarModelSuccess(List<CarModelSelectModel.ListBean> carModelList);

        void getMsgFail(String msg);

        void tokenExpire();

    }

    interface Model<T> extends MvpContract.Presenter<T> {

        /**
         * Models are looked up by series id, so a series must be chosen first.
         */
        void getCarModelRequestOperation(String serialId);

    }

}
