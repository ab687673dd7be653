/*
 * Pairs a presenter that sends a work-complete request for an integer order id with a view given a
 * success message, a failure message, or an expired-token notice.
 */
package com.evlalio.cjl.menu.workboard.contract;

import com.evlalio.cjl.base.MvpContract;

public interface WorkCompleteContract {

    interface WorkCompletePresenter<T> extends MvpContract.Presenter<T> {
        void workCompleteRequestOperation(int orderId);
    }

    interface View2 extends MvpContract.MvpView {
        void workCompleteSuccess(String msg);

        void workCompleteFail(String message);

        void tokenExpire();
    }
}
