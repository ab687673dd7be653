/*
 * Declares a user-details request by token and user id, and a View2 that gets the
 * UserInfoModel.DataBean or a message.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.model.UserInfoModel;
import com.evlalio.cjl.base.MvpContract;

/**
 * Loads the login user name and phone of a user.
 */
public interface UserInfoContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        /**
         * entUserId is a String here but an int in EmployeeContract, so the same id needs
         * converting between the two.
         */
        void getUserInfoRequestOperation(String token, String entUserId);
    }

    interface View2 extends MvpContract.MvpView {
        void getUserInfoSuccess(UserInfoModel.DataBean data);

        void getMsgFail(String msg);
    }
}
