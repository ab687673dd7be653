/*
 * Declares two SMS-code requests, one taking an account and phone and one taking a phone and
 * template key. Both share one View2 success callback.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.base.MvpContract;

/**
 * Sends an SMS code, for a password reset or for the given template.
 */
public interface VerificationCodeContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getForgetPwdMobileCheckCodeRequestOperation(String account, String mobileNum);

        void getMobileCheckCodeRequestOperation(String phoneNumber, String templateKey);
    }

    interface View2 extends MvpContract.MvpView {
        /**
         * Both requests report success here with a String checkCode, so the view cannot tell from
         * the callback alone which send succeeded.
         */
        void getMobileCheckCodeSuccess(String checkCode);

        void getMsgFail(String msg);
    }
}
