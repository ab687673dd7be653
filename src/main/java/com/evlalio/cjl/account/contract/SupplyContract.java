/*
 * Declares an argument-free request for the suppliers and a View2 that gets the list or a message.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.bean.SupplyBean;
import com.evlalio.cjl.base.MvpContract;

import java.util.List;

/**
 * Loads the suppliers.
 */
public interface SupplyContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getSupplyRequestOperation();
    }

    interface View2 extends MvpContract.MvpView {
        /**
         * The list is typed as SupplyBean.DataBean, separate from the CreateSupplyBean.DataBean
         * that creating a supplier returns.
         */
        void getSupplySuccess(List<SupplyBean.DataBean> list);

        void getMsgFail(String msg);
    }
}
