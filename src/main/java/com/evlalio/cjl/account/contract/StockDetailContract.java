/*
 * Declares a request for one part's stock per store and a View2 that gets the list, a message, or
 * tokenExpire.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.bean.StockDetailBean;
import com.evlalio.cjl.base.MvpContract;

import java.util.List;

/**
 * Loads one part's stock in each store.
 */
public interface StockDetailContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        /**
         * Takes the id first and the token second, the reverse of the list contracts where the
         * token comes first.
         */
        void getStockDetailRequestOperation(int id, String token);
    }

    interface View2 extends MvpContract.MvpView {
        void getStockDetailSuccess(List<StockDetailBean.DataBean> list);

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
