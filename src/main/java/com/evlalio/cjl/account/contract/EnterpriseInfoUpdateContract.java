/*
 * Declares one save request that takes a map of body keys, and a View2 with success,
 * failure-message and tokenExpire callbacks.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.base.MvpContract;

import java.util.Map;

/**
 * Saves changed enterprise or user details given as a map of body keys.
 */
public interface EnterpriseInfoUpdateContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getUpdateEnterpriseInfoRequestOperation(Map<String, Object> map);
    }

    interface View2 extends MvpContract.MvpView {
        /**
         * Success carries no data, so a screen that needs the saved values must keep its own copy
         * or reload them.
         */
        void updateEnterpriseInfoSuccess();

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
