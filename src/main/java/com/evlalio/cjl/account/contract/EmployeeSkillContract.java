/*
 * Declares a request for the skill levels, with no arguments, and a View2 that gets either the
 * list or a message.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.bean.EmployeeSkillBean;
import com.evlalio.cjl.base.MvpContract;

import java.util.List;

/**
 * Loads the employee skill levels.
 */
public interface EmployeeSkillContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getEmployeeSkillRequestOperation();
    }

    interface View2 extends MvpContract.MvpView {
        /**
         * Has no tokenExpire callback, so an implementer handles only this list and getMsgFail.
         */
        void getEmployeeSkillSuccess(List<EmployeeSkillBean.DataBean> list);

        void getMsgFail(String msg);
    }
}
