/*
 * Pairs a presenter whose parameterless request fetches repair count entries with a view that
 * receives the list, a failure message, or an expired-token notice.
 */
package com.evlalio.cjl.menu.workboard.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.workboard.model.RepairCountModel;

import java.util.List;

public interface RepairCountContract {

    interface RepairCountPresenterContract<T> extends MvpContract.Presenter<T> {
        void repairCountRequestOperation();
    }

    interface RepairCountView extends MvpContract.MvpView {
        void repairCountRequestSuccess(List<RepairCountModel.ListBean> list);

        void repairCountRequestFail(String message);

        void tokenExpire();
    }
}
