/*
 * Model, which extends MvpContract.Presenter, declares four employee requests, and View2 declares
 * a callback for each success plus the shared getMsgFail and tokenExpire.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.bean.EmployeeDetailBean;
import com.evlalio.cjl.base.MvpContract;

import java.util.Map;

/**
 * Adds, edits, loads and deregisters one employee.
 */
public interface EmployeeContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        /**
         * Add and edit take a loose map of body keys, and nothing here checks which keys are
         * present.
         */
        void getAddEmployeeRequestOperation(Map<String, Object> map);

        void getEditEmployeeRequestOperation(Map<String, Object> map);

        /**
         * entUserId is an int here, but LoginModel.DataBean keeps it as a String, so a value from
         * login needs Integer.parseInt, for example "15" to 15.
         */
        void getEmployeeDetailRequestOperation(int entUserId);

        void getDelEmployeeRequestOperation(int entUserId);
    }

    interface View2 extends MvpContract.MvpView {
        void getAddEmployeeSuccess(String msg);

        void getEditEmployeeSuccess(String msg);

        void getEmployeeDetailSuccess(EmployeeDetailBean.DataBean data);

        void getDelEmployeeSuccess(String msg);

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
