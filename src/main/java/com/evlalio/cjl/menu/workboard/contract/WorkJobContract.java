/*
 * Pairs a presenter that fetches work jobs filtered by a status string with a view that receives
 * the list, a failure message, or an expired-token notice.
 */
package com.evlalio.cjl.menu.workboard.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.workboard.model.WorkJobModel;

import java.util.List;

public interface WorkJobContract {

    interface WorkJobPresenter<T> extends MvpContract.Presenter<T> {
        void getWorkJobRequestOperation(String status);
    }

    interface View2 extends MvpContract.MvpView {
        void getWorkJobSuccess(List<WorkJobModel.ListBean> list);

        void getMsgFail(String message);

        void tokenExpire();
    }
}
