/*
 * Pairs a presenter that accepts an appointment by integer id with a view told of success, failure
 * or an expired token.
 */
package com.evlalio.cjl.menu.workboard.contract;

import com.evlalio.cjl.base.MvpContract;

public interface AcceptOrderContract {

    interface AcceptOrderPresenterContract<T> extends MvpContract.Presenter<T> {
        void acceptOrderRequestOperation(int appointmentId);
    }

    interface AcceptOrderView extends MvpContract.MvpView {
        void acceptOrderSuccess(String message);

        void acceptOrderFail(String message);

        void tokenExpire();
    }

}
