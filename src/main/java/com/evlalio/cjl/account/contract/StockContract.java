/*
 * Declares an argument-free request for the stores and a View2 that gets the list or a message.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.bean.StockBean;
import com.evlalio.cjl.base.MvpContract;

import java.util.List;

/**
 * Loads the shop's stores.
 */
public interface StockContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getStockRequestOperation();
    }

    interface View2 extends MvpContract.MvpView {
        /**
         * The list is passed as a List of StockBean.DataBean, and there is no tokenExpire
         * callback.
         */
        void getStockSuccess(List<StockBean.DataBean> list);

        void getMsgFail(String msg);
    }
}
