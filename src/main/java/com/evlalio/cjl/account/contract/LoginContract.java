/*
 * Declares a login request with name and password, and a View2 that gets the user data and token
 * or a message, and opens or closes a popup.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.model.LoginModel;
import com.evlalio.cjl.base.MvpContract;

/**
 * Logs in with user name and password.
 */
public interface LoginContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void loginRequestOperation(String username, String password);
    }

    interface View2 extends MvpContract.MvpView {
        /**
         * The token arrives beside the DataBean because LoginModel keeps it at the top level, not
         * inside data.
         */
        void loginSuccess(LoginModel.DataBean data, String token);

        void getMsgFail(String msg);

        /**
         * Paired with closingPopupWindow. An implementer that opens a popup here needs that method
         * to dismiss it.
         */
        void showOperationPopupWindow(String msg);

        void closingPopupWindow();
    }
}
