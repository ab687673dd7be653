package com.evlalio.cjl.menu.repair.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.repair.model.RepairCounselorModel;

import java.util.List;

/**
 * Pairs the counselor picker view with the presenter that lists repair counselors.
 */
public interface RepairCounselorContract {

    interface View2 extends MvpContract.MvpView {

        void getRepairCounselorSuccess(List<RepairCounselorModel.DataBean> counselors);

        void getMsgFail(String msg);

        void tokenExpire();

    }

    interface Model<T> extends MvpContract.Presenter<T> {

        /**
         * Takes no arguments, so the counselor list does not depend on any order.
         */
        void getRepairCounselorRequestOperation();

    }

}
