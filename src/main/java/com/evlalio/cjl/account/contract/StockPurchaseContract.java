/*
 * Declares a stock-in request that takes a String-to-String body and a View2 for success, a
 * message, or tokenExpire.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.base.MvpContract;

import java.util.Map;

/**
 * Stocks in a part.
 */
public interface StockPurchaseContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        /**
         * Every body value must be a String, so quantities and ids go in as text.
         */
        void getStockPurchaseRequestOperation(Map<String, String> body);
    }

    interface View2 extends MvpContract.MvpView {
        void getStockPurchaseSuccess();

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
