/*
 * Declares an argument-free request for the workers and a View2 that gets the list or a message.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.bean.WorkPersonBean;
import com.evlalio.cjl.base.MvpContract;

import java.util.List;

/**
 * Loads the shop's workers for the main-worker picker.
 */
public interface WorkPersonContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getWorkPersonRequestOperation();
    }

    interface View2 extends MvpContract.MvpView {
        /**
         * There is no tokenExpire callback, so only this method and getMsgFail are implemented.
         */
        void getWorkPersonSuccess(List<WorkPersonBean.DataBean> list);

        void getMsgFail(String msg);
    }
}
