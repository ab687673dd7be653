/*
 * Declares a view that receives department entries, a failure message or an expired-token notice,
 * and a presenter whose parameterless request starts the department lookup.
 */
package com.evlalio.cjl.menu.workboard.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.workboard.model.UserDeptModel;

import java.util.List;

public interface DeptContract {
    interface DepartInfoView extends MvpContract.MvpView {
        void getDepartInfoSuccess(List<UserDeptModel.ListBean> beans);

        void getMsgFail(String message);

        void tokenExpire();
    }

    interface DepartInfoPresenterContract<T> extends MvpContract.Presenter<T> {
        void getDepartInfoRequestOperation();
    }
}
