package com.evlalio.cjl.menu.repair.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.repair.model.OtherChargesTypeModel;

import java.util.List;

/**
 * Pairs the other-charges view with the presenter that lists charge types.
 */
public interface OtherChargesTypeContract {

    interface View2 extends MvpContract.MvpView {

        void getOtherChargesTypeSuccess(List<OtherChargesTypeModel.DataBean> otherChargesTypes);

        void getMsgFail(String msg);

        void tokenExpire();

    }

    interface Model<T> extends MvpContract.Presenter<T> {

        /**
         * Takes no arguments, so the same charge types are fetched for every order.
         */
        void getOtherChargesTypeRequestOperation();

    }

}
