/*
 * Declares an argument-free request for the part units and a View2 that gets the list or a
 * message.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.bean.PartUnitBean;
import com.evlalio.cjl.base.MvpContract;

import java.util.List;

/**
 * Loads the part units.
 */
public interface PartUnitContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getPartUnitRequestOperation();
    }

    interface View2 extends MvpContract.MvpView {
        /**
         * Has no tokenExpire callback, unlike the add and edit contracts.
         */
        void getPartUnitSuccess(List<PartUnitBean.DataBean> list);

        void getMsgFail(String msg);
    }
}
