package com.evlalio.cjl.menu.repair.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.repair.model.RepairTypeModel;

import java.util.List;

/**
 * Pairs the repair type picker view with the presenter that lists repair types.
 */
public interface RepairTypeContract {

    interface View2 extends MvpContract.MvpView {

        void getRepairTypeSuccess(List<RepairTypeModel.ListBean> repairTypeList);

        void getMsgFail(String msg);

        void tokenExpire();

    }

    interface Model<T> extends MvpContract.Presenter<T> {

        /**
         * Takes no arguments, so the same list comes back for every order.
         */
        void getRepairTypeRequestOperation();

    }

}
