/*
 * Pairs a request for a new supplier with the callbacks a screen implements for its outcomes: the
 * created DataBean, a failure message, or tokenExpire.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.bean.CreateSupplyBean;
import com.evlalio.cjl.base.MvpContract;

/**
 * Creates a supplier.
 */
public interface CreateSupplyContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        /**
         * Takes only the name and code, with no token argument, unlike the list contracts that
         * pass one explicitly.
         */
        void getCreateSupplyRequestOperation(String supplierName, String supplierCode);
    }

    interface View2 extends MvpContract.MvpView {
        void getCreateSupplySuccess(CreateSupplyBean.DataBean data);

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
