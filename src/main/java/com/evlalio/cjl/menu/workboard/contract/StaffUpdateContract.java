/*
 * Pairs a presenter that submits staff info changes as a key-value map with a view told of success
 * without data, of failure with a message, or of an expired token.
 */
package com.evlalio.cjl.menu.workboard.contract;

import com.evlalio.cjl.base.MvpContract;

import java.util.Map;

public interface StaffUpdateContract {
    interface UpdateStaffInfoView extends MvpContract.MvpView {
        void updateStaffInfoSuccess();

        void getMsgFail(String message);

        void tokenExpire();
    }

    interface UpdateStaffInfoPresenter<T> extends MvpContract.Presenter<T> {
        void getUpdateStaffInfoRequestOperation(Map<String, Object> map);
    }
}
