/*
 * Declares an argument-free request for the drawer-header data and a View2 that gets one DataBean
 * or a message.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.bean.ScrollinfoBean;
import com.evlalio.cjl.base.MvpContract;

/**
 * Loads the user and enterprise shown in the drawer header.
 */
public interface ScrollInfoContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getScrollinfoRequestOperation();
    }

    interface View2 extends MvpContract.MvpView {
        /**
         * The callback is named getScrollinfoeSuccess, and implementers must match that spelling.
         */
        void getScrollinfoeSuccess(ScrollinfoBean.DataBean data);

        void getMsgFail(String msg);
    }
}
