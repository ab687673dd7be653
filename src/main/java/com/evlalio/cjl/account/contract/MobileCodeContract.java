/*
 * Declares two SMS requests, send and validate, and a View2 with a separate success callback for
 * each plus getMsgFail.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.base.MvpContract;

/**
 * Sends an SMS code to a new employee's phone and checks the code typed in.
 */
public interface MobileCodeContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getSendMobileRequestOperation(String phoneNumber);

        /**
         * Takes a phone number together with the typed authCode. Its success is reported through
         * getValiadCodeSuccess, not getCodeSuccess.
         */
        void getValidMobileCodeRequestOperation(String phoneNumber, String authCode);
    }

    interface View2 extends MvpContract.MvpView {
        void getCodeSuccess();

        void getValiadCodeSuccess();

        void getMsgFail(String msg);
    }
}
