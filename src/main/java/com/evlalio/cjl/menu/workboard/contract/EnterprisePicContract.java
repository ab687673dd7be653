/*
 * Pairs a presenter that submits an enterprise picture string with a view told of success, which
 * gets the picture string back, or of failure, which carries no message.
 */
package com.evlalio.cjl.menu.workboard.contract;

import com.evlalio.cjl.base.MvpContract;

public interface EnterprisePicContract {
    interface UpdateEnterpriseHeadPicView extends MvpContract.MvpView {
        void updateEnterpriseHeadPicFileFail();

        void updateEnterpriseHeadPicSuccess(String pic);
    }

    interface UpdateEnterpriseHeadPicPresenter<T> extends MvpContract.Presenter<T> {
        void updateEnterpriseHeadPicRequestOperation(String pic);
    }
}
