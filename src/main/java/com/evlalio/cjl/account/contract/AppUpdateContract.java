/*
 * Pairs a version-check request with view callbacks that receive either the check result's data
 * object or a failure message.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.model.CheckAppUpdateModel;
import com.evlalio.cjl.base.MvpContract;

/**
 * Asks the server for the latest app version.
 */
public interface AppUpdateContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getCheckAppUpdateRequestOperation();
    }

    interface View2 extends MvpContract.MvpView {
        void getCheckAppUpdateSuccess(CheckAppUpdateModel.DataBean data);

        void getMsgFail(String msg);
    }
}
