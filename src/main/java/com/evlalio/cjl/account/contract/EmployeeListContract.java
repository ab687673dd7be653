/*
 * Declares a paged employee-list request and the View2 callbacks that receive the page's rows, a
 * failure message, or tokenExpire.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.bean.EmployeeBean;
import com.evlalio.cjl.base.MvpContract;

import java.util.List;

/**
 * Loads one page of the employee list, optionally filtered.
 */
public interface EmployeeListContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        /**
         * page is a String, so a numeric page counter must be converted first, for example 2 to
         * "2". The caller also supplies the token itself.
         */
        void getEmployeeRequestOperation(String token, String searchValue, String page);
    }

    interface View2 extends MvpContract.MvpView {
        void getEmployeeSuccess(List<EmployeeBean.DataBean> list);

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
