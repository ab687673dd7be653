/*
 * Pairs a presenter that fetches work board info without arguments with a view that receives one
 * bean, a failure message, or an expired-token notice.
 */
package com.evlalio.cjl.menu.workboard.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.workboard.model.WorkBoardModel;

public interface WorkBoardInfoContract {

    interface WorkBoardInfoPresenter<T> extends MvpContract.Presenter<T> {
        void getWorkBoardInfoRequestOperation();
    }

    interface WorkBoardInfoView extends MvpContract.MvpView {
        void getWorkBoardInfoSuccess(WorkBoardModel.ListBean info);

        void getMsgFail(String message);

        void tokenExpire();
    }

}
