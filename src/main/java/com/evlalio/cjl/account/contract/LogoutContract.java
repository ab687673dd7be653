/*
 * Declares an argument-free logout request and a View2 for success, a message, or tokenExpire.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.base.MvpContract;

/**
 * Logs the user out.
 */
public interface LogoutContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void logoutRequestOperation();
    }

    interface View2 extends MvpContract.MvpView {
        void logoutSuccess();

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
