/*
 * Pairs a user-name check with view callbacks that tell apart a free name, a taken name and a
 * request that failed with a message.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.base.MvpContract;

/**
 * Checks whether a user name is already registered.
 */
public interface CheckUserContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getCheckUserRequestOperation(String userName);
    }

    interface View2 extends MvpContract.MvpView {
        /**
         * The name is not registered yet.
         */
        void getCheckUserSuccess();

        /**
         * The name is already taken (code 209).
         */
        void getCheckUserFail();

        void getMsgFail(String msg);
    }
}
