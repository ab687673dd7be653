/*
 * Pairs a presenter that submits a head picture string with a view told of success with that
 * string, or of a failure that carries no message.
 */
package com.evlalio.cjl.menu.workboard.contract;

import com.evlalio.cjl.base.MvpContract;

public interface HeadPicContract {

    interface UpdateHeadPicView extends MvpContract.MvpView {
        void updateHeadPicFileFail();

        void updateHeadPicSuccess(String pic);
    }

    interface UpdateHeadPicPresenter<T> extends MvpContract.Presenter<T> {
        void updateHeadPicRequestOperation(String pic);
    }
}
