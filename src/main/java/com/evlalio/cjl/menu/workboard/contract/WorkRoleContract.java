/*
 * Pairs a presenter that fetches the work role list without arguments with a view that receives
 * the entries, a failure message, or an expired-token notice.
 */
package com.evlalio.cjl.menu.workboard.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.workboard.model.WorkRoleListModel;

import java.util.List;

public interface WorkRoleContract {

    interface WorkRoleListPresenter<T> extends MvpContract.Presenter<T> {
        void getWorkRoleListRequestOperation();
    }

    interface WorkRoleListView extends MvpContract.MvpView {
        void getWorkRoleListSuccess(List<WorkRoleListModel.ListBean> list);

        void getMsgFail(String message);

        void tokenExpire();
    }

}
