/*
 * Pairs a presenter whose parameterless request fetches repair payment count entries with a view
 * that receives the list, a failure message, or an expired-token notice.
 */
package com.evlalio.cjl.menu.workboard.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.workboard.model.RepairPayCountModel;

import java.util.List;

public interface RepairPayCountContract {

    interface RepairPayCountPresenterContract<T> extends MvpContract.Presenter<T> {
        void repairPayCountRequestOperation();
    }

    interface RepairPayCountView extends MvpContract.MvpView {
        void repairPayCountRequestSuccess(List<RepairPayCountModel.ListBean> list);

        void repairPayCountRequestFail(String message);

        void tokenExpire();
    }
}
