/*
 * Pairs one request with three view outcomes: allowed, refused with a flag, or an expired token.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.base.MvpContract;

/**
 * Asks whether the shop may take in a car yet (repair items and employees set up).
 */
public interface CanAcceptCarContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getIsCanToAcceptCarRequestOperation();
    }

    interface View2 extends MvpContract.MvpView {
        void canToAcceptCarSuccess();

        /**
         * A refusal: 1 no repair items, 2 no employees, 3 neither.
         */
        void notCanToAcceptCarSuccess(int flag);

        /**
         * Kept apart from both refusal and success, so a view can handle a lapsed session
         * separately from the flag cases.
         */
        void tokenExpire();
    }
}
