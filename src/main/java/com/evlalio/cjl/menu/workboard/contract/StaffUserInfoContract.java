/*
 * Pairs a presenter that fetches staff user info without arguments with a view that receives one
 * bean, a failure message, or an expired-token notice.
 */
package com.evlalio.cjl.menu.workboard.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.workboard.model.StaffUserModel;

public interface StaffUserInfoContract {

    interface StaffUserInfoPresenterContract<T> extends MvpContract.Presenter<T> {
        void getStaffUserInfoRequestOperation();
    }

    interface StaffUserInfoView extends MvpContract.MvpView {
        void getStaffUserInfoSuccess(StaffUserModel.ListBean bean);

        void getMsgFail(String message);

        void tokenExpire();
    }
}
