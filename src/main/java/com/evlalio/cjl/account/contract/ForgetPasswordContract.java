/*
 * Declares one reset request that carries the user name, phone, code and new password, and a View2
 * for success or a message.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.base.MvpContract;

/**
 * Sets a new password after the SMS check.
 */
public interface ForgetPasswordContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        /**
         * All four values go in a single call, so the code and new password must both be ready
         * before it is made.
         */
        void getForgetPasswordRequestOperation(String username, String phone, String code, String password);
    }

    interface View2 extends MvpContract.MvpView {
        void resetPasswordSuccess();

        void getMsgFail(String msg);
    }
}
