/*
 * Pairs a presenter that submits further staff info as a key-value map with a view told of success
 * without data, of failure with a message, or of an expired token.
 */
package com.evlalio.cjl.menu.workboard.contract;

import com.evlalio.cjl.base.MvpContract;

import java.util.Map;

public interface UpdateMoreStaffInfoContract {
    interface UpdateMoreStaffInfoView extends MvpContract.MvpView {
        void updateMoreStaffInfoSuccess();

        void getMsgFail(String message);

        void tokenExpire();
    }

    interface UpdateMoreStaffInfoPresenter<T> extends MvpContract.Presenter<T> {
        void getUpdateMoreStaffInfoRequestOperation(Map<String, Object> map);
    }
}
